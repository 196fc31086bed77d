/*
 * Settings screen with three sliders. The volume slider reads and writes the device media stream
 * volume through AudioManager. The speech and pitch sliders map their progress to ConstantsA.speed
 * and ConstantsA.pitch in tenths and save each change through SharedPreferenceData. onCreate sets
 * up the sliders and the back and rate controls, logs a screen event, and shows an adaptive ad
 * unless isAlreadyPurchased() is true, in which case the ad layout is hidden.
 */
package com.example.speaktranslate.audiosharing.activties

import android.content.Context
import android.media.AudioManager
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar

import androidx.appcompat.app.AppCompatActivity

import com.example.speaktranslate.Analytics.AppAnalytics
import com.example.speaktranslate.isAlreadyPurchased
import com.example.speaktranslate.R
import com.example.speaktranslate.ads.AdsFunctions
import com.example.speaktranslate.audiosharing.constant.ConstantsA
import com.example.speaktranslate.audiosharing.constant.rateUs
import com.example.speaktranslate.audiosharing.util.SharedPreferenceData

class Settings : AppCompatActivity() {


    private lateinit var analytics: AppAnalytics

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.setting_main)

        analytics = AppAnalytics(this)

        // Each slider gets its starting value before its listener is attached, so setting it up
        // writes nothing back.
        volume()

        pitch()

        speech()

        this.findViewById<ImageView>(R.id.backButton).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                finish()
            }
        })

        this.findViewById<ImageView>(R.id.rateUs).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                this@Settings.rateUs()
            }
        })

        analytics.sendScreenAnalytics(this, "Setting")

        if (!isAlreadyPurchased()) {
            AdsFunctions.showAdaptiveAds(this, this.findViewById<FrameLayout>(R.id.ad_view_container))
        } else {
            findViewById<FrameLayout>(R.id.layout_adView).visibility = View.GONE
        }
    }

    private fun speech() {
        // Progress is set while max is still the SeekBar default of 100, then max becomes 10 and
        // clamps it; a saved speed of 0.7 shows as 7.
        this.findViewById<SeekBar>(R.id.speechSeekBar).progress = (ConstantsA.speed * 10).toInt()
        this.findViewById<SeekBar>(R.id.speechSeekBar).max = 10
        this.findViewById<SeekBar>(R.id.speechSeekBar).keyProgressIncrement = 1
        this.findViewById<SeekBar>(R.id.speechSeekBar)
            .setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    // Progress 0 would give speed 0, so it is raised to 0.1; the stored speed
                    // therefore runs from 0.1 to 1.0, e.g. progress 4 gives 0.4.
                    if (progress == 0) {
                        ConstantsA.speed = 0.1f
                    } else {
                        ConstantsA.speed = progress / 10f
                    }

                    // Every change is saved at once, whether it comes from the user or not, since
                    // fromUser is not checked.
                    SharedPreferenceData.setSpeed(this@Settings, ConstantsA.speed)
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {

                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {

                }
            })
    }

    private fun pitch() {
        this.findViewById<SeekBar>(R.id.pitchSeekBar).progress = (ConstantsA.pitch * 10).toInt()
        // A max of 20 allows pitch up to 2.0; each key press moves 2 steps, which is 0.2.
        this.findViewById<SeekBar>(R.id.pitchSeekBar).max = 20
        this.findViewById<SeekBar>(R.id.pitchSeekBar).keyProgressIncrement = 2
        this.findViewById<SeekBar>(R.id.pitchSeekBar)
            .setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    // Same floor as speed: progress 0 stores 0.1, and progress 15 stores 1.5.
                    if (progress == 0) {
                        ConstantsA.pitch = 0.1f
                    } else {
                        ConstantsA.pitch = progress / 10f
                    }
                    SharedPreferenceData.setPitch(this@Settings, ConstantsA.pitch)

                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {

                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {

                }
            })
    }

    private fun volume() {
        val audioManager = this.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // The slider's range is the stream's own volume steps, so progress maps to a volume index
        // with no scaling.
        this.findViewById<SeekBar>(R.id.volumeSeekBar).max =
            audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        this.findViewById<SeekBar>(R.id.volumeSeekBar).progress =
            audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        this.findViewById<SeekBar>(R.id.volumeSeekBar)
            .setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    // Flags 0 changes the volume without showing the system volume panel or
                    // playing a sound.
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0)
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {

                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {

                }
            })
    }

    override fun onBackPressed() {
        // Only defers to the default back behaviour.
        super.onBackPressed()
    }
}
