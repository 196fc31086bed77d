/*
 * Plays one entry of ConstantsA.audioList at a time, starting from the index passed in the intent,
 * with play/pause, next and back controls and a seek bar that follows playback. audioIndex and the
 * paused flag together decide what a play tap does: pause a running track, resume a paused one, or
 * call play() to release the old MediaPlayer and build a new one for the current index.
 * refreshSeekBar() is started by play() and by resume, and the shared handler's queue is cleared
 * on every call and in onDestroy. The back button, system back and the settings button all stop
 * the player.
 */
package com.example.speaktranslate.audiosharing.activties

import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.example.speaktranslate.Analytics.AppAnalytics
import com.example.speaktranslate.isAlreadyPurchased
import com.example.speaktranslate.R
import com.example.speaktranslate.ads.NativeAdSingleton
import com.example.speaktranslate.audiosharing.constant.ConstantsA
import com.example.speaktranslate.audiosharing.constant.rateUs
import com.example.speaktranslate.audiosharing.model.AudioFileModel

import java.io.File

class PlayingAudio : AppCompatActivity(), View.OnClickListener {

    /**
     * Stays null when the file for the chosen index is missing; every use goes through a safe
     * call, so calls on it are then skipped.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * True only between a pause from the play button and the next resume or new track; it sends
     * the next play tap to start() instead of rebuilding the player.
     */
    private var paused = false
    /**
     * Bound to the main looper so the seek-bar polls run on the UI thread and can touch views.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Position in ConstantsA.audioList; NEXT and BACK move it one step and undo the step when it
     * would leave the list.
     */
    private var audioIndex: Int = 0
    /**
     * Event name sent with the settings-button analytics event.
     */
    private val event = "PlayingAudio"
    private lateinit var analytics: AppAnalytics

    enum class PlayThings{
        PLAY, NEXT, BACK
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_playing)
        if (isAlreadyPurchased()) {
            findViewById<View>(R.id.include_ad_layout).visibility = View.GONE
        }

        NativeAdSingleton.loadNativeAd(this)

        // The extra is used directly as an index into ConstantsA.audioList, so it must lie within
        // the list.
        audioIndex = intent.getIntExtra(ConstantsA.playAudioIndex, 0)

        analytics = AppAnalytics(this)

        // The player is created here but not started; paused stays false, so the first play tap
        // goes through play(), which releases this player and builds a new one.
        val file = File(ConstantsA.audioList[audioIndex].path)
        if (file.exists()) {
            this.mediaPlayer = MediaPlayer.create(
                this,
                Uri.fromFile(file)
            )
            mediaPlayer?.isLooping = false
            mediaPlayer?.setOnCompletionListener {
            }
        }

        this.findViewById<TextView>(R.id.musicTitle).text = ConstantsA.audioList[audioIndex].title

        initialization()
    }

    /**
     * PLAY picks pause, resume or a fresh start from isPlaying and paused; NEXT and BACK move
     * audioIndex and then start the new track.
     */
    private fun play(things: PlayThings) {
        when (things) {
            PlayThings.PLAY -> {
                if (mediaPlayer?.isPlaying == true) {
                    findViewById<ImageView>(R.id.playMusic).setImageDrawable(getDrawable(R.drawable.play_button))
                    mediaPlayer?.pause()
                    paused = true
                } else if (paused) {
                    // A paused track resumes where it stopped.
                    paused = false
                    findViewById<ImageView>(R.id.playMusic).setImageDrawable(getDrawable(R.drawable.pause_button))
                    mediaPlayer?.start()
                    refreshSeekBar()
                } else {
                    play()
                }
            }
            PlayThings.NEXT -> {
                audioIndex += 1
                // With three tracks and index 2, the increment gives 3, which exceeds size - 1 =
                // 2, so the index goes back to 2.
                if ((ConstantsA.audioList.size - 1) < audioIndex) {
                    audioIndex -= 1
                    Toast.makeText(this, "No Next Audio", Toast.LENGTH_SHORT).show()
                } else {
                    if (mediaPlayer?.isPlaying == true) mediaPlayer?.pause()
                    play()
                }
            }
            PlayThings.BACK -> {
                audioIndex -= 1
                // At index 0 the decrement gives -1, which is undone, so the first track stays
                // selected.
                if (0 > audioIndex) {
                    audioIndex += 1
                    Toast.makeText(this, "No Previous Audio", Toast.LENGTH_SHORT).show()
                } else {
                    if (mediaPlayer?.isPlaying == true) mediaPlayer?.pause()
                    play()
                }
            }
        }
    }

    /**
     * Polls every 100 ms, one poll at a time. Progress is in tenths of a second to match the max
     * set in play(). It stops rescheduling once the player stops playing or progress reaches
     * duration / 100.
     */
    private fun refreshSeekBar() {
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({
            val player = mediaPlayer ?: return@postDelayed
            findViewById<SeekBar>(R.id.seekBar).progress = player.currentPosition / 100
            if (player.isPlaying && findViewById<SeekBar>(R.id.seekBar).progress < player.duration / 100) {
                refreshSeekBar()
            }
        }, 100)
    }

    /**
     * Releases the previous player, builds a fresh one for the current index and updates the
     * title. The icon switches to pause when start runs and back to play on completion.
     */
    private fun play() {
        val file = File(ConstantsA.audioList[audioIndex].path)
        // If the file is gone, the title, the icon and the current player keep their previous
        // state.
        if (file.exists()) {
          
            findViewById<TextView>(R.id.musicTitle).text = ConstantsA.audioList[audioIndex].title
            paused = false
            mediaPlayer?.release()
            mediaPlayer = MediaPlayer.create(
                this,
                Uri.fromFile(file)
            )
            // create() hands the player back already prepared, so a prepared listener set now
            // would never be called; it is set up and started at once.
            mediaPlayer?.let {
                // A 65,400 ms track gives a max of 654, one step per 100 ms.
                findViewById<SeekBar>(R.id.seekBar).max = it.duration / 100
                refreshSeekBar()
                findViewById<ImageView>(R.id.playMusic).setImageDrawable(getDrawable(R.drawable.pause_button))
                it.start()
            }
            // This only resets the icon and leaves paused false, so after a track ends the next
            // play tap rebuilds the player.
            mediaPlayer?.setOnCompletionListener {
                findViewById<ImageView>(R.id.playMusic).setImageDrawable(getDrawable(R.drawable.play_button))
            }
        }
    }

    private fun initialization() {
        this.findViewById<ImageView>(R.id.playMusic).setOnClickListener(this)
        this.findViewById<ImageView>(R.id.backMusic).setOnClickListener(this)
        this.findViewById<ImageView>(R.id.nextMusic).setOnClickListener(this)
        this.findViewById<ImageView>(R.id.backButton).setOnClickListener(this)
        this.findViewById<Button>(R.id.settingButton).setOnClickListener(this)
        this.findViewById<ImageView>(R.id.rateUs).setOnClickListener(this)
    }

    /**
     * Dispatches the six views wired in initialization().
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.playMusic -> {
                play(PlayThings.PLAY)
            }
            R.id.nextMusic -> {
                play(PlayThings.NEXT)
            }
            R.id.backMusic -> {
                play(PlayThings.BACK)
            }
            // The player is stopped, not released; release happens in onDestroy.
            R.id.backButton -> {
                finish()
                if (mediaPlayer?.isPlaying == true) mediaPlayer?.pause()
                mediaPlayer?.stop()
            }
            R.id.settingButton -> {
                analytics.sendEventAnalytics(event,"Playing_Audio_Settings")
                startActivity(Intent(this, Settings::class.java))

                if (mediaPlayer?.isPlaying == true) mediaPlayer?.pause()
                mediaPlayer?.stop()
                // A stopped MediaPlayer cannot be started again without preparing it, so paused is
                // cleared to make the next play tap build a new player through play().
                paused = false
            }
            R.id.rateUs -> {
                this.rateUs()
            }
        }
    }
    override fun onBackPressed() {
      
        // Pause and stop run before super, which finishes the activity.
        if (mediaPlayer?.isPlaying == true) mediaPlayer?.pause()
        mediaPlayer?.stop()
        super.onBackPressed()
    }

    override fun onDestroy() {
        // Pending polls are removed before release so none reads a released player.
        handler.removeCallbacksAndMessages(null)
        mediaPlayer?.release()
        super.onDestroy()
    }
}
