/*
 * Tests the audio sharing screens: IndexScreen's list of saved speech files, the TextToSpeech
 * activity that translates and saves speech, PlayingAudio, the share actions and Settings. Files
 * are made in ConstantsA.filePath as small WAV recordings named by language pair, a semicolon and
 * the text. IndexScreen is opened through MainActivity's button, so it gets the intent the app
 * sends. ConstantsA holds speed, pitch and the loaded list as shared state, so setUp resets speed
 * and pitch and clears the FileProvider cache. Shadow media players need each file's duration
 * registered before playback.
 */
package com.example.speaktranslate.audiosharing.activties

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.speech.tts.TextToSpeech as Engine
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.speaktranslate.MainActivity
import com.example.speaktranslate.R
import com.example.speaktranslate.TestServer
import com.example.speaktranslate.resetFileProviderCache
import com.example.speaktranslate.audiosharing.constant.ConstantsA
import com.example.speaktranslate.awaitMain
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class AudioSharingTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()
    /**
     * The folder is created on each read, so a test can write files before any screen has made it.
     */
    private val dir get() = ConstantsA.filePath(app).apply { mkdirs() }

    @Before
    fun setUp() {
        TestServer.start()
        resetFileProviderCache()
        // ConstantsA's speed and pitch outlive a test and Settings changes them, so every test
        // starts from the same defaults.
        ConstantsA.speed = 0.7f
        ConstantsA.pitch = 1.0f
        // Granted before any screen starts, so storage checks pass.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    @After
    fun tearDown() {
        // ShadowMediaPlayer keeps the create listener statically, so the one devicePlayers()
        // installs is removed here.
        ShadowMediaPlayer.setCreateListener(null)
        stopKoin()
    }

    /** IndexScreen as MainActivity's audio button opens it. */
    private fun openIndex(): ActivityController<IndexScreen> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.audioShare).performClick()
        val intent = shadowOf(main).nextStartedActivity
        // The looper run lets the list loading posted during setup finish before the test reads
        // it.
        return Robolectric.buildActivity(IndexScreen::class.java, intent).setup().also { awaitMain { true } }
    }

    /** A short, valid 16-bit mono WAV, standing for what a speech engine writes. */
    private fun wav(name: String, age: Long = 0): File = File(dir, name).apply {
        val pcm = ByteArray(8000)
        // For 8000 data bytes the header gives a RIFF size of 36 + 8000 = 8036 and a 16-byte fmt
        // chunk with format 1 (PCM), 1 channel and 8000 samples a second. That is 16000 bytes a
        // second (8000 × 2), with 2-byte frames of 16 bits, followed by a data chunk of 8000
        // bytes, so half a second of silence.
        val header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN).put("RIFF".toByteArray()).putInt(36 + pcm.size)
            .put("WAVEfmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(8000).putInt(16000)
            .putShort(2).putShort(16).put("data".toByteArray()).putInt(pcm.size)
        writeBytes(header.array() + pcm)
        // Backdating by age sets the order the list sorts by; 60 000 ms makes a file one minute
        // older than one made with age 0.
        setLastModified(System.currentTimeMillis() - age)
    }

    private fun rows(index: IndexScreen) = index.findViewById<RecyclerView>(R.id.audioFileRecycler).apply {
        // The host lays nothing out, so the RecyclerView is measured unbounded and given 5000 px
        // of height. That is enough for every row here to get a view holder; without it
        // findViewHolderForAdapterPosition returns null.
        measure(0, 0); layout(0, 0, 1080, 5000)
    }

    private fun row(index: IndexScreen, position: Int, id: Int): View =
        rows(index).findViewHolderForAdapterPosition(position)!!.itemView.findViewById(id)

    /**
     * The ad row appears in this list with an empty title.
     */
    private fun titles() = ConstantsA.audioList.map { it.title }

    @Test
    fun emptyListAsksPermissionThenARecordedTranslationIsSavedAndListed() {
        val screen = openIndex()
        val index = screen.get()
        assertEquals(View.VISIBLE, index.findViewById<View>(R.id.mainLayoutMusic).visibility)
        // With no files, the placeholder shows and the list is hidden.
        assertEquals(View.GONE, index.findViewById<View>(R.id.audioFileRecycler).visibility)

        index.findViewById<View>(R.id.addNewTranslation).performClick()
        awaitMain { true }
        val request = shadowOf(index).nextStartedActivityForResult
        // The request code IndexScreen is expected to use for a new translation; the full-list
        // test checks the same code from the create button.
        assertEquals(15, request.requestCode)
        val tts = Robolectric.buildActivity(TextToSpeech::class.java, request.intent).setup().get()
        // The target language flag must already be set when the screen opens.
        assertNotNull(tts.findViewById<ImageView>(R.id.outputFlag).drawable)
        tts.findViewById<EditText>(R.id.inputText).setText("good morning")
        tts.findViewById<View>(R.id.translateButton).performClick()
        awaitMain { tts.findViewById<TextView>(R.id.outputText).text.isNotEmpty() }

        assertEquals("bon matin", tts.findViewById<TextView>(R.id.outputText).text.toString())
        val engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        assertEquals("bon matin", engine.lastSpokenText)
        // The shadow engine records the file it was asked to write, named by the language pair, a
        // semicolon and the spoken text.
        val file = engine.lastSynthesizeToFile
        assertEquals(File(dir, "English_French;bon matin.wav"), file)
        // The shadow never finishes synthesis on its own, so the test reports completion, passing
        // the file path as the utterance id.
        engine.utteranceProgressListener.onDone(file.absolutePath)
        awaitMain { tts.isFinishing }

        assertEquals("Your Audio File Saved", ShadowToast.getTextOfLatestToast())
        assertEquals(Activity.RESULT_OK, shadowOf(tts).resultCode)
        assertTrue(shadowOf(tts).resultIntent.getBooleanExtra("showAdd", false))
        // Delivering the result between pause and resume follows the system's order; afterwards
        // row 0 is expected to show the saved file by the text after the semicolon.
        screen.pause()
        shadowOf(index).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(tts).resultIntent)
        screen.resume()
        assertEquals("bon matin.wav", (row(index, 0, R.id.audioFileName) as TextView).text.toString())
    }

    @Test
    fun listShowsNewestFirstWithTheAdSecondIgnoringOtherFilesAndExpandsARow() {
        wav("English_French;older.wav", age = 60_000)
        wav("English_German;newer.wav")
        // The text file and the empty WAV are there only to be left out of the list.
        File(dir, "notes.txt").writeText("not audio")
        File(dir, "English_French;empty.wav").createNewFile()
        val index = openIndex().get()

        // Newest first, with the ad row placed second.
        assertEquals(listOf("newer.wav", "", "older.wav"), titles())
        // translateTo comes from the language after the underscore, German for this name.
        assertEquals("German", ConstantsA.audioList[0].translateTo)
        assertEquals(View.GONE, index.findViewById<View>(R.id.mainLayoutMusic).visibility)
        row(index, 0, R.id.arrowDown).performClick()
        assertTrue(ConstantsA.audioList[0].isOpen)
        // On a non-empty list the create button starts the same request as the empty screen's
        // button.
        index.findViewById<View>(R.id.createAudio).performClick()
        awaitMain { true }
        assertEquals(15, shadowOf(index).nextStartedActivityForResult.requestCode)
        index.findViewById<View>(R.id.rateUs).performClick()
        assertEquals("https://play.google.com/store/apps/details?id=" + index.packageName, shadowOf(index).nextStartedActivity.dataString)
    }

    /** Every player the screen creates; each fails a call made in a state the player does not allow. */
    private fun devicePlayers() = mutableListOf<MediaPlayer>().also { players ->
        ShadowMediaPlayer.setCreateListener { player, shadow ->
            shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT)
            players.add(player)
        }
    }

    @Test
    fun playerPlaysPausesFollowsWithTheSeekBarAndStopsAtTheEnds() {
        for (file in listOf(wav("English_French;older.wav", age = 60_000), wav("English_French;newer.wav")))
            // Without a registered duration the shadow player cannot prepare the file; 5000 ms
            // with no preparation delay gives the seek bar its length.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.fromFile(file)), ShadowMediaPlayer.MediaInfo(5000, 0))
        val players = devicePlayers()
        val index = openIndex().get()
        row(index, 0, R.id.PlayButton).performClick()
        // Row 0 is the newer file, so the player opens on it.
        val screen = Robolectric.buildActivity(PlayingAudio::class.java, shadowOf(index).nextStartedActivity).setup()
        val player = screen.get()
        val title = player.findViewById<TextView>(R.id.musicTitle)
        val seekBar = player.findViewById<SeekBar>(R.id.seekBar)
        val icon = { shadowOf(player.findViewById<ImageView>(R.id.playMusic).drawable).createdFromResId }
        assertEquals("newer.wav", title.text.toString())

        player.findViewById<View>(R.id.playMusic).performClick()
        assertEquals(R.drawable.pause_button, icon())
        // For a 5000 ms clip the seek bar is expected to have 50 steps.
        assertEquals(50, seekBar.max)
        // 2000 ms of looper time should move progress to about 20; the range allows for updates
        // that have not fired yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000))
        val progress = seekBar.progress
        assertTrue(progress in 15..20)
        player.findViewById<View>(R.id.playMusic).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        assertEquals(R.drawable.play_button, icon())
        assertEquals(progress, seekBar.progress)
        // A zero next task time means nothing is scheduled on the main looper, so the progress
        // updates have stopped.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).nextScheduledTaskTime) // no polling while paused
        player.findViewById<View>(R.id.playMusic).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        // At least 8 more steps after another 1000 ms show that playback continued from where it
        // paused.
        assertTrue(seekBar.progress >= progress + 8) // resumed, not restarted

        // Index 1 is the ad row, so two steps reach older.wav at index 2.
        repeat(2) { player.findViewById<View>(R.id.nextMusic).performClick() } // past the ad row
        assertEquals("older.wav", title.text.toString())
        player.findViewById<View>(R.id.nextMusic).performClick()
        assertEquals("No Next Audio", ShadowToast.getTextOfLatestToast())
        // Stepping back passes the ad row to index 0, and the third step has nowhere to go, which
        // raises the toast.
        repeat(3) { player.findViewById<View>(R.id.backMusic).performClick() }
        assertEquals("newer.wav", title.text.toString())
        assertEquals("No Previous Audio", ShadowToast.getTextOfLatestToast())
        player.onBackPressed()
        screen.pause().stop().destroy()
        // After destroy, every player the screen made must be released, which the shadow reports
        // as END.
        assertTrue(players.all { shadowOf(it).state == ShadowMediaPlayer.State.END })
    }

    @Test
    fun leavingBeforePlaybackAndAMissingFileDoNotCrash() {
        val file = wav("English_French;hello.wav")
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.fromFile(file)), ShadowMediaPlayer.MediaInfo(5000, 0))
        devicePlayers()
        val index = openIndex().get()
        row(index, 0, R.id.PlayButton).performClick()
        val opened = shadowOf(index).nextStartedActivity
        // Back is pressed before any play tap, so the player closes while its media player has not
        // started.
        Robolectric.buildActivity(PlayingAudio::class.java, opened).setup().get().onBackPressed()

        // The same intent is reused after the file is gone, so the play tap has to cope with a
        // missing source.
        file.delete()
        val player = Robolectric.buildActivity(PlayingAudio::class.java, opened).setup().get()
        player.findViewById<View>(R.id.playMusic).performClick()
        player.findViewById<View>(R.id.backButton).performClick()
        assertTrue(player.isFinishing)
    }

    @Test
    fun shareUsesTheFileProviderAndWhatsAppGetsAnMp3() {
        val recording = wav("English_French;hello.wav")
        // Installing the com.whatsapp package makes the direct share path available.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.whatsapp" })
        val index = openIndex().get()

        row(index, 0, R.id.shareButton).performClick()
        val chooser = shadowOf(index).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The stream URI comes from the app's FileProvider under its audio path, with the file
        // name encoded, so the semicolon and space appear escaped.
        assertEquals("content://com.example.speaktranslate.fileprovider/audio/" + Uri.encode(recording.name), shared.toString())

        row(index, 0, R.id.whatsAppButton_layout).performClick()
        var sent: Intent? = null
        // The MP3 is produced away from the main thread, so the looper runs until the send intent
        // appears.
        awaitMain { sent = shadowOf(index).nextStartedActivity; sent != null }
        assertEquals("com.whatsapp", sent!!.`package`)
        // Exactly one MP3 must be in the folder, written next to the recording.
        val mp3 = dir.listFiles()!!.single { it.name.endsWith(".mp3") }
        assertTrue(mp3.length() > 0)
        assertEquals("content://com.example.speaktranslate.fileprovider/audio/" + Uri.encode(mp3.name),
            sent!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM).toString())
    }

    @Test
    fun withoutWhatsAppTheToastShowsAndTheMp3GoesOutToAnyApp() {
        wav("English_French;hello.wav")
        val index = openIndex().get()

        row(index, 0, R.id.whatsAppButton_layout).performClick()
        var sent: Intent? = null
        // nextStartedActivity removes what it returns, so the first intent found is kept while the
        // loop goes on waiting for the toast.
        awaitMain { sent = sent ?: shadowOf(index).nextStartedActivity; sent != null && ShadowToast.getLatestToast() != null }
        assertEquals("WhatsApp Not Installed", ShadowToast.getTextOfLatestToast())
        assertEquals(Intent.ACTION_SEND, sent!!.action)
        // With no package set, the MP3 goes to whichever app the user picks.
        assertEquals(null, sent!!.`package`)
        val mp3 = dir.listFiles()!!.single { it.name.endsWith(".mp3") }
        assertEquals("content://com.example.speaktranslate.fileprovider/audio/" + Uri.encode(mp3.name),
            sent!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM).toString())
    }

    @Test
    fun deleteAsksFirstThenReloadsAndAMissingFileIsReported() {
        wav("English_French;one.wav", age = 60_000)
        val two = wav("English_French;two.wav")
        val index = openIndex().get()

        // Position 2 is one.wav, the older file, because the ad row sits at 1.
        row(index, 2, R.id.deleteButton).performClick()
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        awaitMain { true }
        assertEquals("File Deleted!", ShadowToast.getTextOfLatestToast())
        // After the reload only two.wav and the ad row remain.
        assertEquals(listOf("two.wav", ""), titles())

        // Removing the file behind the list makes the next delete find nothing on disk.
        two.delete()
        row(index, 0, R.id.deleteButton).performClick()
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        awaitMain { true }
        assertEquals("File not Found!", ShadowToast.getTextOfLatestToast())
        // The list is now empty, so the placeholder shows again.
        assertEquals(View.VISIBLE, index.findViewById<View>(R.id.mainLayoutMusic).visibility)
    }

    @Test
    fun emptyInputShowsTheEmptyToast() {
        // Built without an intent, and tapped with the input box empty.
        val tts = Robolectric.buildActivity(TextToSpeech::class.java).setup().get()
        tts.findViewById<View>(R.id.translateButton).performClick()
        assertEquals(tts.getString(R.string.emptyString), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aSaveTheEngineFailsIsReported() {
        val tts = Robolectric.buildActivity(TextToSpeech::class.java).setup().get()
        tts.findViewById<EditText>(R.id.inputText).setText("water")
        tts.findViewById<View>(R.id.translateButton).performClick()
        awaitMain { tts.findViewById<TextView>(R.id.outputText).text.isNotEmpty() }
        val engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        // Reports a failed write for the file the engine was given; the activity shows the failure
        // and stays open.
        engine.utteranceProgressListener.onError(engine.lastSynthesizeToFile.absolutePath, Engine.ERROR_OUTPUT)
        awaitMain { true }
        assertEquals("Audio Filed!!", ShadowToast.getTextOfLatestToast())
        assertTrue(!tts.isFinishing)
    }

    @Test
    fun settingsBarsChangeAndAreKeptForTheNextSavedSpeech() {
        val index = openIndex().get()
        index.findViewById<View>(R.id.settingButton).performClick()
        val settings = Robolectric.buildActivity(Settings::class.java, shadowOf(index).nextStartedActivity).setup().get()
        settings.findViewById<SeekBar>(R.id.speechSeekBar).progress = 5
        settings.findViewById<SeekBar>(R.id.pitchSeekBar).progress = 15
        settings.findViewById<SeekBar>(R.id.volumeSeekBar).progress = 3
        // The volume bar sets the music stream volume directly, one volume step per bar unit.
        assertEquals(3, (app.getSystemService(Context.AUDIO_SERVICE) as AudioManager).getStreamVolume(AudioManager.STREAM_MUSIC))

        ConstantsA.speed = 0.7f // a new process starts from the defaults
        ConstantsA.pitch = 1.0f
        // Opening IndexScreen again is expected to load the kept values back before Settings reads
        // them.
        openIndex()
        val again = Robolectric.buildActivity(Settings::class.java).setup().get()
        assertEquals(5, again.findViewById<SeekBar>(R.id.speechSeekBar).progress)
        assertEquals(15, again.findViewById<SeekBar>(R.id.pitchSeekBar).progress)

        val tts = Robolectric.buildActivity(TextToSpeech::class.java).setup().get()
        tts.findViewById<EditText>(R.id.inputText).setText("water")
        tts.findViewById<View>(R.id.translateButton).performClick()
        awaitMain { tts.findViewById<TextView>(R.id.outputText).text.isNotEmpty() }
        // mParams is the engine's own bundle of speech settings, read here by reflection.
        val params = ReflectionHelpers.getField<Bundle>(ShadowTextToSpeech.getLastTextToSpeechInstance(), "mParams")
        // Bar values 5 and 15 reach the engine as 50 and 150.
        assertEquals(50, params.getInt("rate"))
        assertEquals(150, params.getInt("pitch"))
    }
}
