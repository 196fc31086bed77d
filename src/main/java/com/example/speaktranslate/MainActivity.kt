/*
 * Runs the main translate screen. It loads a language list, fills two spinners from it, takes
 * typed or spoken input, and passes the text to Translation, whose translationCompleted callback
 * shows the result and moves the native ad into a different layout. The spinner listeners keep the
 * current codes, names and positions in fields and in SharedPreferenceData, so loadData must run
 * before setUps. mTTS speaks the output text, while the ConstantsA speaker set up in loadData is
 * stopped by shutDownTTS. Interstitials are paced by adcounter for translations and recognizer
 * results, and by the shared Constants.adsCounter for moves to other screens.
 */
package com.example.speaktranslate

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.speech.RecognizerIntent
import android.speech.tts.TextToSpeech
import android.text.method.ScrollingMovementMethod
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.example.speaktranslate.Analytics.AppAnalytics
import com.example.speaktranslate.ads.NativeAdSingleton
import com.example.speaktranslate.ads.populateUnifiedNativeAdView
import com.example.speaktranslate.audiosharing.activties.IndexScreen
import com.example.speaktranslate.audiosharing.constant.ConstantsA
import com.example.speaktranslate.audiosharing.model.LanguageEntity
import com.example.speaktranslate.audiosharing.tts.SpeechText
import com.example.speaktranslate.audiosharing.util.LanguagesMapper
import com.example.speaktranslate.audiosharing.util.SharedPreferenceData
import com.example.speaktranslate.audiosharing.util.Translation
import com.example.speaktranslate.phraseboook.activities.PhraseBookActvity
import com.example.speaktranslate.phraseboook.activities.PhraseBookLanguageSetting
import com.example.speaktranslate.phraseboook.util.showToast
import com.example.speaktranslate.utils.Constants
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import kotlinx.android.synthetic.main.main_translation_drawer_activity.*
import java.util.Locale

class MainActivity : AppCompatActivity(),View.OnClickListener,Translation.TranslationComplete, SpeechText.OnCompleteVoice{
    /**
     * Index into listLanguages of the current input language. It comes from SharedPreferenceData
     * in loadData and is then updated by the input spinner listener, which the swap button relies
     * on.
     */
    private var lastInputPosition:Int=0
    private var lastOutputPosition:Int=0
    private var spinnerLeftPosition:Int = 0
    private var spinnerRightPosition:Int = 0
    private lateinit var analytics:AppAnalytics
    var isRatingDoneFirstTime:String = ""
    private val event: String = "TextToSpeech"
    private val languageList = ArrayList<String>()
    /**
     * Codes and names stay empty until loadData reads them from listLanguages at the stored
     * positions.
     */
    private var inputLangCode = ""
    private var outputLangCode = ""
    private var inputLangName = ""
    private var outputLangName = ""
    /**
     * Filled in loadData; setUps and both spinner listeners index into it, so it must be set
     * before either runs.
     */
    private lateinit var listLanguages: List<LanguageEntity>
    private val REQUEST_CODE_STT = 1
    /**
     * Built in onCreate. Its init callback sets a UK locale, and speakOutput replaces that locale
     * before each utterance.
     */
    lateinit var mTTS : TextToSpeech
    private lateinit var constantsA: ConstantsA
    /**
     * Shared by the translate button and onActivityResult. It goes back to 0 each time it reaches
     * 2, so every second counted event shows an interstitial.
     */
    private var adcounter = 0
    /**
     * Null until NativeAdSingleton hands over an ad; changeNativeSize does nothing while it is
     * null.
     */
    var currentNativeAd: UnifiedNativeAd? = null
    companion object{
        private var adsCounternew = 0

    }
    var rateDialogNew : RateDialogNew? =null



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.main_translation_drawer_activity)
        // Hides the ad container for buyers, but the ad is still requested below.
        if (isAlreadyPurchased()){
            layout_native_ad.visibility = View.GONE
        }
        // Only stores the delivered ad. No ad view is inflated until changeNativeSize runs after a
        // translation or a clear.
        NativeAdSingleton.loadNativeAd(this@MainActivity){
            currentNativeAd = it
        }

        rateDialogNew = RateDialogNew(this@MainActivity)


        analytics = AppAnalytics(this)

        // The init lambda runs later with a status, and the locale is set only when the engine did
        // not report ERROR.
        mTTS = TextToSpeech(this) { status ->
            if (status != TextToSpeech.ERROR) {
                mTTS.language = Locale.UK
            }
        }

        // Order matters: loadData sets listLanguages and constantsA, and setUps builds the spinner
        // adapter from listLanguages.
        initialization()
        loadData()
        setUps()
        imgView_drawerBtn.setOnClickListener {
            drawer_layout.openDrawer(Gravity.LEFT,true)
        }

        // Returning true marks the drawer item as handled; unknown ids return false.
        nav_view.setNavigationItemSelectedListener {
            when(it.itemId){
                R.id.home ->{
                    // Starts a new instance of this screen and finishes the current one, so the
                    // saved spinner positions are read again.
                    startActivity(Intent(this, MainActivity::class.java))
                    analytics.sendScreenAnalytics(this,"ActivityTranslate_Home")
                    drawer_layout.closeDrawers()
                    finish()
                    true
                }
                R.id.rate ->{
                    rateApp()
                    analytics.sendScreenAnalytics(this,"ActivityTranslate_rateUs")
                    true
                }
                R.id.removeAds ->{
                    // Buyers get a toast instead of the subscription screen, and the drawer stays
                    // open in that case.
                    if (!isAlreadyPurchased()){
                        startActivity(Intent(this,SubscriptionScreen::class.java))
                        analytics.sendScreenAnalytics(this,"ActivityTranslate_RemoveAds")
                        drawer_layout.closeDrawers()
                    }else{
                        this.showToast("Already Purchased")
                    }


                    true
                }

                R.id.share ->{
                    shareMessage()
                    analytics.sendScreenAnalytics(this,"ActivityTranslate_share")
                    true
                }

                else ->{false}

            }

        }

    }


    private fun initialization() {
        input_mic.setOnClickListener(this)
        translation_btn.setOnClickListener(this)
        toggleBtn.setOnClickListener(this)
        audioShare.setOnClickListener(this)
        phraseBook.setOnClickListener(this)
        speak_output.setOnClickListener(this)
        clearText.setOnClickListener(this)
        copyText.setOnClickListener(this)
        imgView_subscriptionBtn.setOnClickListener(this)
        clear_btn.setOnClickListener(this)
        rateUS_btn.setOnClickListener(this)

    }

    /**
     * The stored positions must be valid indexes into the parsed list. For example, a saved output
     * position of 3 makes outputLangCode equal to listLanguages[3].code.
     */
    private fun loadData(){
        lastInputPosition = SharedPreferenceData.getLastInputLanguage(this)
        lastOutputPosition = SharedPreferenceData.getLastOutputLanguage(this)

        languageList.clear()
        val languagesMapper = LanguagesMapper(this)
        listLanguages = languagesMapper.loadAndParseLanguages()
        outputLangCode = listLanguages[lastOutputPosition].code
        inputLangCode = listLanguages[lastInputPosition].code
        outputLangName = listLanguages[lastOutputPosition].name
        inputLangName = listLanguages[lastInputPosition].name
        constantsA = ConstantsA()
        // The speak-and-save helper is prepared for the output language that is current at
        // startup.
        constantsA.forSpeakSaveInitialization(outputLangCode,this)


    }

    /**
     * One adapter serves both spinners, and languageList follows the order of listLanguages, so a
     * spinner position is also an index into listLanguages.
     */
    private fun setUps() {
        for (language in listLanguages) {
            this.languageList.add(language.name)
        }

        val dataAdapter = ArrayAdapter(applicationContext, R.layout.spinner_item_selected, languageList)
        dataAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item)

        input_spinner.adapter = dataAdapter
        output_spinner.adapter = dataAdapter


        // The saved selections are restored before the listeners below are attached.
        input_spinner.setSelection(lastInputPosition)
        output_spinner.setSelection(lastOutputPosition)

        input_spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            // Saves the position so the next launch opens with this language, and updates the
            // fields that the mic and swap actions read.
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                SharedPreferenceData.setLastInputLanguage(this@MainActivity, position)
                inputLangCode = listLanguages[position].code
                inputLangName = listLanguages[position].name
                lastInputPosition = position
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        output_spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                SharedPreferenceData.setLastOutputLanguage(this@MainActivity, position)
                outputLangCode = listLanguages[position].code
                outputLangName = listLanguages[position].name
                lastOutputPosition = position
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

    }

    /**
     * Uses request code 17, which is the only code onActivityResult handles. Any exception from
     * starting the recognizer becomes a "not supported" toast.
     */
    fun voice(languageCode: String) {
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, languageCode)
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speech_prompt))
        try {
            startActivityForResult(intent, 17)
        } catch (e: Exception) {
            Toast.makeText(this, getText(R.string.speech_not_supported), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Dispatches on the clicked view's id; a null view matches no branch.
     */
    override fun onClick(p0: View?) {
        when(p0?.id) {
            R.id.input_mic -> {
                // Stops the speak-and-save playback before recognition starts.
                shutDownTTS()
                voice(inputLangCode)
            }
            R.id.translation_btn -> {
                hideSoftKeyboard()
                // Only non-empty input is translated and counted toward the interstitial; empty
                // input shows a toast.
                if (translate_input_text.text.toString().isNotEmpty()){
                    forTranslation(translate_input_text.text.toString())
                    adcounter += 1
                    if (adcounter == 2){
                        showInterstitial()
                        adcounter = 0
                    }
                }else {
                    Toast.makeText(this,getString(R.string.emptyString),Toast.LENGTH_SHORT).show()
                }


            }
            R.id.toggleBtn ->{
                // Both reads see the values from before the swap, because the spinner listeners
                // update these fields only when they fire. The listeners then set the codes, names
                // and stored positions for the swapped languages.
                // The host may fire the input listener at once, so the input position is read first.
                val inputPosition = lastInputPosition
                input_spinner.setSelection(lastOutputPosition)
                output_spinner.setSelection(inputPosition)
            }
            R.id.audioShare -> {

                // Finishes this screen after launching IndexScreen. The counter is shared through
                // Constants: at 2 an interstitial shows and the counter drops to 1, otherwise it
                // goes up by one, so starting from 1 every second jump shows an ad.
                startActivity(Intent(this,IndexScreen::class.java))
                finish()
                if (Constants.adsCounter == 2){
                    showInterstitial()
                    Constants.adsCounter = 1
                }else{
                    Constants.adsCounter +=1
                }
            }
            R.id.clear_btn ->{
                if (translate_input_text.text.toString().isNotEmpty()){
                    // Clearing the input also hides the result panel and puts the ad back in the
                    // splash layout.
                    translate_input_text.text.clear()
                    changeNativeSize(R.layout.unified_native_ad_splash)
                    translation_layout.visibility = View.GONE
                }else{
                    Toast.makeText(this,getString(R.string.emptyString),Toast.LENGTH_SHORT).show()
                }



            }
            R.id.phraseBook ->{
                // The phrase book helper's first-time flag decides whether the phrase book or its
                // language settings screen opens.
                if (com.example.speaktranslate.phraseboook.helper.SharedPreferenceData.isFirstTime(this)){
                    startActivity(Intent(this,PhraseBookActvity::class.java))
                }else{
                    startActivity(Intent(this,PhraseBookLanguageSetting::class.java))
                }
                if (Constants.adsCounter == 2){
                    showInterstitial()
                    Constants.adsCounter = 1
                }else{
                    Constants.adsCounter +=1
                }


            }
            R.id.speak_output ->{
                speakOutput()
            }
            R.id.clearText ->{
                // Clears only the translated text. The input field keeps its contents.
                changeNativeSize(R.layout.unified_native_ad_splash)
                translation_layout.visibility = View.GONE
                translate_outputput_Text.text = ""
            }
            R.id.copyText ->{
                copyTextToClipboard()
            }
            R.id.imgView_subscriptionBtn ->{
                if (!isAlreadyPurchased()){
                    startActivity(Intent(this,SubscriptionScreen::class.java))
                    analytics.sendScreenAnalytics(this,"ActivityTranslate_RemoveAds")
                    drawer_layout.closeDrawers()
                }else{
                    this.showToast("Already Purchased")
                }


            }
            R.id.rateUS_btn->{
                // Same dialog as the back button, built with false instead of true.
                val rateUsDialog = RateUsDialog(this, false)
                rateUsDialog.show()
            }

        }

    }
    //    Hides the soft keyboard
    fun hideSoftKeyboard() {
        // Uses the window token of the root decor view, so the keyboard closes whichever field has
        // focus.
        val inputMethodManager: InputMethodManager = applicationContext.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(window.decorView.rootView.windowToken, 0)
    }

    private fun mic(){
        val sttIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        sttIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
        sttIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, inputLangCode)
        sttIntent.putExtra(RecognizerIntent.EXTRA_PROMPT,"Speak now!")

        try {
            startActivityForResult(sttIntent, REQUEST_CODE_STT)
        }catch (e:ActivityNotFoundException){
            e.printStackTrace()
            Toast.makeText(this, "Your device does not support STT.", Toast.LENGTH_LONG).show()
        }
    }

    //    function for Input Speak
    private fun speakInput(){
        val convertedText = translate_input_text.text.toString()
        if(convertedText == ""){
            Toast.makeText(this, "Enter text", Toast.LENGTH_SHORT).show()
        }
        else {
            mTTS.speak(convertedText, TextToSpeech.QUEUE_FLUSH, null)
        }
    }

    //    function for output Speak
    private fun speakOutput(){
        // An empty output shows a toast; otherwise the text is spoken.
        val convertedText = translate_outputput_Text.text.toString()
        if(convertedText == ""){
            Toast.makeText(this, "Enter text", Toast.LENGTH_SHORT).show()
        }
        else {
            // The locale is built from the output language code. QUEUE_FLUSH drops any speech
            // still queued.
            mTTS.language = Locale(outputLangCode)
            mTTS.speak(convertedText, TextToSpeech.QUEUE_FLUSH, null)
        }
    }

    //    function to copy text
    private fun copyTextToClipboard(){
        // Copies the translated text under the plain-text label "text".
        val textFromTextView = translate_outputput_Text.text
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("text", textFromTextView)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(this, "Text copied", Toast.LENGTH_LONG).show()
    }
    //    for drawer share changes
    private fun shareMessage() {
        try {
            // trimIndent removes the blank first and last lines and the shared leading whitespace
            // before the text is sent.
            val shareMessage = ("\n        \nLet me recommend you Faulty HeadPhone\n\n" +
                    "https://play.google.com/store/apps/details?id=$packageName\n        \n        \n        ").trimIndent()
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, resources.getString(R.string.app_name))
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage)
            // Any failure to open the chooser is caught and ignored.
            startActivity(Intent.createChooser(shareIntent, "choose one"))
        } catch (e: Exception) {
        }
    }
    /**
     * Tries the store app through the market scheme first. If that throws, it opens the store's
     * web page and finishes this screen, and a second failure is ignored.
     */
    private fun rateApp() {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("market://details?id=" + packageName)
            startActivity(intent)
        } catch (anfe: Exception) {
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://market.android.com/details?id=$packageName")
                    )
                )
                finish()
            } catch (anfe1: Exception) {
            }
        }
    }

    /**
     * super is not called, so Back alone does not close the screen; it only shows the dialog with
     * true.
     */
    override fun onBackPressed() {
        val rateUsDialog = RateUsDialog(this, true)
        rateUsDialog.show()
    }


    /**
     * Only the speak-and-save speaker stops here; mTTS is shut down only in onDestroy.
     */
    override fun onStop() {
        shutDownTTS()
        super.onStop()
    }

    override fun onDestroy() {
        mTTS.shutdown()
        super.onDestroy()
    }

    /**
     * Playback is stopped first only while the engine is speaking; the helper is destroyed in both
     * cases.
     */
    private fun shutDownTTS() {
        if (constantsA.forSpeakAndSave().tts().isSpeaking) {
            constantsA.forSpeakAndSave().onStop()
            constantsA.forSpeakAndSave().destroy()
        } else {
            constantsA.forSpeakAndSave().destroy()
        }
    }

    /**
     * The counter advances for every result, whatever the request code and including cancelled
     * ones, so a returned recognizer result can also trigger an interstitial.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        adcounter +=1
        if (adcounter == 2){
            showInterstitial()
            adcounter = 0
        }
        when(requestCode) {
            17 -> {
                if (RESULT_OK == resultCode) {
                    // With RESULT_OK the results list is expected to be present. Its first entry,
                    // the recognizer's top match, fills the input and is translated at once.
                    val results = data!!.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)!!
                    val spokenText = results[0]
                    translate_input_text.setText(spokenText)
                    forTranslation(spokenText)
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Each call creates a new Translation whose result comes back through translationCompleted.
     * Empty input does nothing.
     */
    private fun forTranslation(inputString : String) {
        if (inputString.isNotEmpty()){
            val translation = Translation(this)
            translation.runTranslation(inputString, outputLangCode)
            translation.setTranslationComplete(this)
        }

    }

    /**
     * Shows the result panel, makes the output scrollable, and switches the ad to the in-view
     * layout.
     */
    override fun translationCompleted(translation: String, language: String) {
        Log.e("this_", translation)
        translation_layout.visibility = View.VISIBLE
        translate_outputput_Text.text = translation
        translate_outputput_Text.movementMethod = ScrollingMovementMethod()
        translation_layout.visibility = View.VISIBLE
        changeNativeSize(R.layout.unified_native_ad_inside_view)

    }

    /**
     * Posts the toast through runOnUiThread, so this callback may arrive off the main thread.
     */
    override fun onFail() {
        runOnUiThread {
            Toast.makeText(this, "Audio Filed!!", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onComplete() {


    }

    /**
     * The background is made fully transparent, and the dialog's exit callback finishes this
     * activity.
     */
    private fun showRatingDialog(editor: SharedPreferences.Editor) {
        val ratingDialog = RatingDialog(this, editor, object : RatingDialog.ExitApp {
            override fun exitAppRateUs() {
                finish()
            }

        })
        if (ratingDialog.window != null) {
            ratingDialog.window!!.setBackgroundDrawable(ColorDrawable(0))
        }
        ratingDialog.show()
    }

    /**
     * Inflates the given layout, fills it with the current ad, and replaces whatever the frame
     * held. Nothing happens while currentNativeAd is null.
     */
    private fun changeNativeSize(layout: Int) {
        currentNativeAd?.let {
            val adView =
                layoutInflater.inflate(layout, null, false) as UnifiedNativeAdView
            populateUnifiedNativeAdView(it, adView)
            nativeAdFrame.removeAllViews()
            nativeAdFrame.addView(adView)
        }
    }

}
