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

/**
 * Plays one entry of ConstantsA.audioList at a time. audioIndex picks the entry, and next/back
 * move it within 0..size-1.
 */
class PlayingAudio : AppCompatActivity(), View.OnClickListener {

    private lateinit var mediaPlayer: MediaPlayer
    private var audioIndex: Int = 0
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

        // This is the position in ConstantsA.audioList chosen by the caller. It is 0 when the
        // extra is absent.
        audioIndex = intent.getIntExtra("playAudioIndex", 0)

        analytics = AppAnalytics(this)

        // The player is built only when the file is on disk, but the title below is shown either
        // way. Playback waits for a tap on playMusic.
        val file = File(ConstantsA.audioList[audioIndex].path)
        if (file.exists()) {
            this.mediaPlayer = MediaPlayer.create(
                this,
                Uri.fromFile(file)
            )
            mediaPlayer.isLooping = false
            mediaPlayer.setOnCompletionListener {
            }
        }

        this.findViewById<TextView>(R.id.musicTitle).text = ConstantsA.audioList[audioIndex].title

        initialization()
    }

    /**
     * NEXT and BACK step the index first and undo the step if it leaves the list, so audioIndex
     * stays in bounds.
     */
    private fun play(things: PlayThings) {
        when (things) {
            PlayThings.PLAY -> {
                if (mediaPlayer.isPlaying) {
                    findViewById<ImageView>(R.id.playMusic).setImageDrawable(getDrawable(R.drawable.play_button))
                    mediaPlayer.pause()
                } else {
                    play()
                }
            }
            PlayThings.NEXT -> {
                audioIndex += 1
                // Example: with 3 entries and index 2, the step gives 3. That is past the last
                // index, 2, so it goes back to 2.
                if ((ConstantsA.audioList.size - 1) < audioIndex) {
                    audioIndex -= 1
                    Toast.makeText(this, "No Next Audio", Toast.LENGTH_SHORT).show()
                } else {
                    mediaPlayer.pause()
                    play()
                }
            }
            PlayThings.BACK -> {
                audioIndex -= 1
                if (0 > audioIndex) {
                    audioIndex += 1
                    Toast.makeText(this, "No Previous Audio", Toast.LENGTH_SHORT).show()
                } else {
                    mediaPlayer.pause()
                    play()
                }
            }
        }
    }

    /**
     * Polls every 100 ms. Progress is in tenths of a second to match the max set in play(). It
     * stops rescheduling once progress reaches duration / 100.
     */
    private fun refreshSeekBar() {
        Handler(Looper.getMainLooper()).postDelayed({
            findViewById<SeekBar>(R.id.seekBar).progress = mediaPlayer.currentPosition / 100
            if (findViewById<SeekBar>(R.id.seekBar).progress < mediaPlayer.duration / 100) {
                refreshSeekBar()
            }
        }, 100)
    }

    /**
     * Builds a fresh player for the current index and updates the title. The icon switches to
     * pause when start runs and back to play on completion.
     */
    private fun play() {
        val file = File(ConstantsA.audioList[audioIndex].path)
        if (file.exists()) {
          
            findViewById<TextView>(R.id.musicTitle).text = ConstantsA.audioList[audioIndex].title
            mediaPlayer = MediaPlayer.create(
                this,
                Uri.fromFile(file)
            )
            // create() hands the player back already prepared, so a prepared listener set now
            // would never be called; it is set up and started at once.
            mediaPlayer.let {
                // Seek bar units are 100 ms, so a 65,000 ms track gives a max of 650.
                findViewById<SeekBar>(R.id.seekBar).max = mediaPlayer.duration / 100
                refreshSeekBar()
                findViewById<ImageView>(R.id.playMusic).setImageDrawable(getDrawable(R.drawable.pause_button))
                mediaPlayer.start()
            }
            mediaPlayer.setOnCompletionListener {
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
            R.id.backButton -> {
                // Playback is stopped here as well as in onBackPressed, since this button finishes
                // without going through that path.
                finish()
                mediaPlayer.pause()
                mediaPlayer.stop()
            }
            R.id.settingButton -> {
                analytics.sendEventAnalytics(event,"Playing_Audio_Settings")
                startActivity(Intent(this, Settings::class.java))

                // Leaving for the settings screen stops playback rather than letting it run
                // underneath.
                mediaPlayer.pause()
                mediaPlayer.stop()
            }
            R.id.rateUs -> {
                this.rateUs()
            }
        }
    }
    override fun onBackPressed() {
      
        mediaPlayer.pause()
        mediaPlayer.stop()
        super.onBackPressed()
    }
}
