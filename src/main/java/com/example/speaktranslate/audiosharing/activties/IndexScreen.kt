/*
 * Lists the app's saved .wav recordings, with an optional native ad row, and lets the user create,
 * play, share or delete them. Each time the screen resumes it rescans the audio folder into the
 * shared ConstantsA.audioList. That same list is handed to the adapter, so every change to it is
 * followed by an adapter notify call. The adapter calls back through the AudioItem methods with a
 * row position that indexes this list. Creating audio first needs storage permissions through
 * Dexter, then opens TextToSpeech for a result that may show an interstitial.
 */
package com.example.speaktranslate.audiosharing.activties

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.speaktranslate.Analytics.AppAnalytics
import com.example.speaktranslate.MainActivity
import com.example.speaktranslate.R
import com.example.speaktranslate.ads.NativeAdSingleton
import com.example.speaktranslate.audiosharing.TYPE
import com.example.speaktranslate.audiosharing.adaptor.AudioFileAdaptor
import com.example.speaktranslate.audiosharing.constant.ConstantsA.Companion.audioList
import com.example.speaktranslate.audiosharing.constant.ConstantsA.Companion.filePath
import com.example.speaktranslate.audiosharing.constant.ConstantsA
import com.example.speaktranslate.audiosharing.constant.deleteAudioFile
import com.example.speaktranslate.audiosharing.constant.rateUs
import com.example.speaktranslate.audiosharing.constant.shareAudioFile
import com.example.speaktranslate.audiosharing.constant.showInterstitial
import com.example.speaktranslate.audiosharing.model.AudioFileModel
import com.example.speaktranslate.audiosharing.util.IntroView
import com.example.speaktranslate.audiosharing.util.SharedPreferenceData
import com.example.speaktranslate.isAlreadyPurchased
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import kotlinx.android.synthetic.main.index_screen_main.*
import java.io.File
import java.net.URLConnection

/**
 * Serves as its own click listener, adapter row callback and Dexter permission listener, so all
 * three kinds of event are handled in this one activity.
 */
class IndexScreen : AppCompatActivity(),View.OnClickListener, AudioFileAdaptor.AudioItem, MultiplePermissionsListener{
    private lateinit var audioFileAdaptor: AudioFileAdaptor
    private var drawerToggle: ActionBarDrawerToggle? = null
    private lateinit var dir: File
    private val event = "IndexScreen"
    private lateinit var analytics: AppAnalytics
    /**
     * Set once the native ad loads; while it is null, addNativeToList adds no ad row.
     */
    var currentNativeAd: UnifiedNativeAd?=null
    /**
     * Flips between 0 and 1 as create buttons are tapped, and starts again at 0 with each new
     * activity.
     */
    private var adsCounter=0
    @SuppressLint("NotifyDataSetChanged")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.index_screen_main)
        // Purchased users never see the ad block; showIndexAudioButton checks the same condition
        // before showing it again.
        if (isAlreadyPurchased())
            include_ad_layout.visibility=View.GONE
        // An interstitial on entry appears only when the starting intent sets ConstantsA.showAdd
        // to true.
        if (intent.getBooleanExtra(ConstantsA.showAdd,false))
            showInterstitial()
        analytics= AppAnalytics(this)
        if(Build.VERSION.SDK_INT>=29){
            ConstantsA.ifLibraryFail = true
        }
        // The speech settings saved by the Settings screen apply again after a restart.
        ConstantsA.speed = SharedPreferenceData.getSpeed(this)!!
        ConstantsA.pitch = SharedPreferenceData.getPitch(this)!!
        initializationOnClick()
        getAdapter()
        showIntro()
        // The ad can arrive after onResume has already filled the list, so the callback both gives
        // the ad to the adapter and inserts the ad row into the current list.
        NativeAdSingleton.loadNativeAd(this) {
            currentNativeAd = it
            audioFileAdaptor.nativeAd = it
            addNativeToList()
        }
    }
    private fun addNativeToList(){
        if(currentNativeAd!=null){
            // The ad row is a model with empty strings, the flag set to true and TYPE.TypeAd,
            // instead of a real file.
            val audioFile=AudioFileModel("",
                "",
                "",
                "",
                true,
                TYPE.TypeAd)
            // the ad takes the second row of the list
            if(audioList.size>0){
                // Index 1 is valid only because the list already holds at least one file; with an
                // empty list, no ad row is added.
                audioList.add(1, audioFile)
                audioFileAdaptor.notifyItemInserted(1)
            }
        }
    }
    override fun onBackPressed() {
        closeAct()
    }

    override fun onSupportNavigateUp(): Boolean {
        closeAct()
        return true
    }

    /**
     * Back, up and the menu button all end here, so leaving starts MainActivity and finishes this
     * screen instead of returning to the previous one.
     */
    private fun closeAct() {
        val intent=Intent(this@IndexScreen,MainActivity::class.java)
        startActivity(intent)
        finish()
    }

    private fun initializationOnClick() {
        settingButton.setOnClickListener(this)
        menuButtonIndex.setOnClickListener(this)
        addNewTranslation.setOnClickListener(this)
        createAudio.setOnClickListener(this)
        rateUs.setOnClickListener(this)
    }


    @SuppressLint("NonConstantResourceId")
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.settingButton -> {
                analytics.sendEventAnalytics(event,"Index_Screen_Settings")
                startActivity(Intent(this, Settings::class.java))
            }
            R.id.menuButtonIndex -> {
                analytics.sendEventAnalytics(event,"openMenu")
                onBackPressed()
            }
            // Both buttons start the same flow. TextToSpeech opens only from onPermissionsChecked,
            // after the permission check finishes.
            R.id.addNewTranslation,R.id.createAudio -> {
                runtimePermissions()
                // an interstitial is shown on every second tap
                if (adsCounter==1){
                    com.example.speaktranslate.showInterstitial()
                    adsCounter=0
                }
                else
                    adsCounter+=1
            }
            R.id.rateUs -> {
                this.rateUs()
            }
        }
    }
    override fun onResume() {
        // The folder is rescanned on every resume, so the list picks up files created in
        // TextToSpeech and drops files removed by deleteItem.
        dir=File(filePath(this).absolutePath)
        getFile(dir)
        super.onResume()
    }
    @SuppressLint("NotifyDataSetChanged")
    private fun getFile(dir: File) {
        // Clearing the list first also drops the old ad row, which addNativeToList puts back after
        // the scan.
        audioList.clear()
        Log.d("this_","length "+dir.path)
        val listFile = dir.listFiles()
        // This stays true unless at least one non-empty .wav file is found, so a folder with only
        // other files still shows the empty state.
        var error=true
        if (listFile != null && listFile.isNotEmpty()) {
            val listOfFiles  = listFile.toMutableList()
            createAudio.visibility=View.VISIBLE
            audioFileRecycler.visibility=View.VISIBLE
            mainLayoutMusic.visibility=View.GONE
            include_ad_layout.visibility=View.INVISIBLE
            // This sorts oldest first. For example, modification times 100, 300 and 200 become
            // 100, 200, 300, and the reverse below turns them into newest first.
            listOfFiles.sortWith { first, second ->
                when {
                    first.lastModified() > second.lastModified() -> {
                        +1
                    }
                    first.lastModified() < second.lastModified() -> {
                        -1
                    }
                    else -> {
                        0
                    }
                }
            }
            if (listOfFiles.size>0){
                for (file in listOfFiles) {
                    if (file.name.endsWith(".wav") && file.length()>0) {
                        // Each name needs a ';' with a '_' before it. For example,
                        // 'en_fr;hello.wav' splits into 'en_fr' and 'hello.wav', and then into
                        // 'en' and 'fr'. The full path is kept for playing, sharing and deleting.
                        val nameParts = file.name.split(Regex(";")).toTypedArray()
                        val languageParts = nameParts[0].split(Regex("_")).toTypedArray()
                        val audioFile=AudioFileModel(nameParts[1],languageParts[0],languageParts[1],file.path)
                        audioList.add(audioFile)
                        error=false
                    }
                }
                audioList.reverse()
                // The ad row is added after the list is reversed, so it sits just below the newest
                // file.
                addNativeToList()
            }
            if (error){
                showIndexAudioButton()
            }
        }else{
            showIndexAudioButton()
        }
        // A full refresh is needed because the list was cleared and rebuilt. The scroll to 0
        // brings the newest file into view.
        audioFileAdaptor.notifyDataSetChanged()
        audioFileRecycler.smoothScrollToPosition(0)
    }
    /**
     * In the empty state, the list and the create button are hidden, the empty layout is shown,
     * and the ad block appears only for users who have not purchased.
     */
    private fun showIndexAudioButton(){
        createAudio.visibility= View.GONE
        audioFileRecycler.visibility=View.GONE
        mainLayoutMusic.visibility=View.VISIBLE
        if (!isAlreadyPurchased())
            include_ad_layout.visibility=View.VISIBLE
    }

    private fun getAdapter() {
        // The shared audioList is passed in here, and this activity later edits that list and then
        // notifies the adapter.
        audioFileAdaptor= AudioFileAdaptor(audioList,this,this,this)
        audioFileRecycler.layoutManager=LinearLayoutManager(this)
        audioFileRecycler.adapter=audioFileAdaptor
    }

    override fun deleteItem(position: Int) {
        // Calling onResume reruns the folder scan, which rebuilds the list and the ad row position
        // without the deleted file.
        this.deleteAudioFile(audioList[position].path)
        onResume()
    }

    override fun openItem(position: Int) {
        // Only the tapped row is redrawn. The open state lives in the model, so the next rescan
        // resets it, because getFile builds new models.
        audioList[position].isOpen=!audioList[position].isOpen
        audioFileAdaptor.notifyItemChanged(position)
    }

    override fun shareWhatsApp(position: Int) {
        this.shareAudioFile(audioList[position].path,true)
    }

    override fun share(position: Int) {
        shareFile(audioList[position].path)
    }

    override fun play(position: Int) {
        val intent=Intent(this,PlayingAudio::class.java)
        // Only the list position is passed, not the path. It counts rows in audioList as it is
        // now, including the ad row at 1 when one is present.
        intent.putExtra(ConstantsA.playAudioIndex,position)
        startActivity(intent)
    }

    override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
        // If any permission is denied, nothing happens, and the user must tap again to be asked
        // again.
        if (report!!.areAllPermissionsGranted()) {
            analytics.sendEventAnalytics(event,"toMoveTo_SpeakAndTranslate")
            val intent = Intent(this@IndexScreen, TextToSpeech::class.java)
            // This request code lets onActivityResult recognise the return from TextToSpeech.
            startActivityForResult(intent, ConstantsA.showAdTTS)
        }
    }

    override fun onPermissionRationaleShouldBeShown(requests: MutableList<PermissionRequest>?, token: PermissionToken?) {
        // The request continues straight away, without showing the user any rationale.
        token!!.continuePermissionRequest()
    }
    private fun runtimePermissions() {
        // A NullPointerException from Dexter is logged, and the tap does nothing more.
        try {
            Dexter.withContext(this@IndexScreen)
                .withPermissions(permissions)
                .withListener(this@IndexScreen)
                .check()
        }catch (e:NullPointerException) {
            Log.d("Dexter_",e.toString())
        }
    }
    private fun showIntro(){
        IntroView(this@IndexScreen)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if(requestCode==ConstantsA.showAdTTS&& resultCode== RESULT_OK){
            // The returned intent decides whether an interstitial follows creating audio. Other
            // request codes and cancelled results show nothing.
            if (data!!.getBooleanExtra(ConstantsA.showAdd,false))
                showInterstitial()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
    /**
     * Both storage permissions must be granted before audio creation opens.
     */
    private val permissions= listOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )
    fun shareFile(path:String){
        if (path.isEmpty()){
            Toast.makeText(this, " not find file", Toast.LENGTH_LONG).show()
        }else{
            val file = File(path)
            // The authority packageName + ".fileprovider" must match a FileProvider declared for
            // this app, and the file must lie under one of its configured paths. Otherwise
            // getUriForFile throws.
            val contentUri: Uri = FileProvider.getUriForFile(
                this, packageName + ".fileprovider",
                file
            )

            ShareCompat.IntentBuilder.from(this)
                .setStream(contentUri) // uri from FileProvider
                .setType(URLConnection.guessContentTypeFromName(file.name))
                .startChooser()
        }
    }
}
