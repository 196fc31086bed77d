/*
 * Translates typed or spoken text into a chosen output language, shows the result, and passes it
 * to a speech helper that speaks it and saves it as audio. On creation the activity wires the
 * click listeners, restores the last input and output positions from shared preferences, and fills
 * both spinners from one parsed language list. The spinner callbacks keep the language code, name
 * and flag fields in step with the selection. Keyboard text and the speech recognizer's result
 * both go through forTranslation, whose translationCompleted callback re-initializes the speech
 * helper for the output code and asks it to speak and save. The helper reports back through
 * onComplete or onFail, and it is shut down on stop, on back, on the menu button and before
 * recording.
 */
package com.example.speaktranslate.audiosharing.activties

import android.content.Intent
import android.os.Bundle
import android.speech.RecognizerIntent
import android.text.method.ScrollingMovementMethod
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.example.speaktranslate.Analytics.AppAnalytics
import com.example.speaktranslate.R
import com.example.speaktranslate.ads.NativeAdSingleton
import com.example.speaktranslate.audiosharing.constant.ConstantsA
import com.example.speaktranslate.audiosharing.constant.rateUs
import com.example.speaktranslate.audiosharing.constant.setImage
import com.example.speaktranslate.audiosharing.model.LanguageEntity
import com.example.speaktranslate.audiosharing.tts.SpeechText
import com.example.speaktranslate.audiosharing.util.LanguagesMapper
import com.example.speaktranslate.audiosharing.util.SharedPreferenceData
import com.example.speaktranslate.audiosharing.util.Translation
import com.example.speaktranslate.isAlreadyPurchased
import com.example.speaktranslate.showInterstitial
import kotlinx.android.synthetic.main.text_to_translate_main.*

class TextToSpeech : AppCompatActivity(), View.OnClickListener, Translation.TranslationComplete,
    SpeechText.OnCompleteVoice {

    // Parsed language entries; spinner positions and stored preference positions are indexes into
    // this list.
    private lateinit var listLanguages: List<LanguageEntity>
    private lateinit var constantsA: ConstantsA

    // Display names filled in the same order as listLanguages, so a spinner position maps to the
    // same entry in both lists.
    private var languageList: ArrayList<String> = ArrayList()


    // Set from the stored positions in loadData, then replaced by the spinner callbacks whenever
    // the user picks a language.
    private var inputLangCode = ""
    private var outputLangCode = ""

    private var inputLangName = ""
    private var outputLangName = ""

    private var lastInputPosition = 0
    private var lastOutputPosition = 0

    private val event = "TextToSpeech"

    companion object{
        /**
         * Kept in the companion object so the count survives this activity finishing; onComplete
         * uses it to space out interstitials.
         */
        var adsCounternew: Int = 0

    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.text_to_translate_main)
        // The window is not resized or panned when the soft keyboard opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        analytics = AppAnalytics(this)

        // Only the ad container is hidden for purchasers; the native ad load below still runs.
        if (isAlreadyPurchased()) {
            include_ad_layout.visibility = View.GONE
        }

        NativeAdSingleton.loadNativeAd(
            activity = this,
            layout = R.layout.unified_native_ad_inside_view
        )

        // Order matters: loadData creates listLanguages and constantsA before setUps reads the
        // list, and click handlers that call shutDownTTS need constantsA.
        initialization()
        loadData()
        setUps()
    }

    private lateinit var analytics: AppAnalytics

    private fun initialization() {
        inputMic.setOnClickListener(this)
        translateButton.setOnClickListener(this)
        settingButton.setOnClickListener(this)
        menuButton.setOnClickListener(this)
        rateUs.setOnClickListener(this)
    }

    private fun loadData() {
        // The stored positions must be valid indexes into the parsed list, or the lookups below
        // throw IndexOutOfBoundsException.
        lastInputPosition = SharedPreferenceData.getLastInputLanguage(this)
        lastOutputPosition = SharedPreferenceData.getLastOutputLanguage(this)

        languageList.clear()

        listLanguages = LanguagesMapper(this).loadAndParseLanguages()

        outputLangCode = listLanguages[lastOutputPosition].code
        inputLangCode = listLanguages[lastInputPosition].code

        outputLangName = listLanguages[lastOutputPosition].name
        inputLangName = listLanguages[lastInputPosition].name

        // The speech helper is initialized for the output language at startup, so shutDownTTS has
        // an engine to query before any translation runs.
        constantsA = ConstantsA()
        constantsA.forSpeakSaveInitialization(outputLangCode, this)
    }

    private fun setUps() {

        listLanguages.forEach {
            languageList.add(it.name)
        }

        // One adapter is shared by both spinners, so they show the same names in the same order.
        val spinnerArrayAdapter = ArrayAdapter(
            applicationContext,
            R.layout.spinner_item_selected,
            languageList
        )

        spinnerArrayAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item)

        inputSpinner.adapter = spinnerArrayAdapter

        outputSpinner.adapter = spinnerArrayAdapter

        inputSpinner.setSelection(lastInputPosition)
        outputSpinner.setSelection(lastOutputPosition)

        this.setImage(listLanguages[lastInputPosition].name, inputFlag)

        this.setImage(listLanguages[lastOutputPosition].name, outputFlag)

        inputSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {

                // The choice is persisted at once, so loadData restores it on the next launch.
                SharedPreferenceData.setLastInputLanguage(this@TextToSpeech, position)

                inputLangCode = listLanguages[position].code
                inputLangName = listLanguages[position].name


                val name = listLanguages[position].name
                this@TextToSpeech.setImage(name, inputFlag)

            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

        }

        outputSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {

                SharedPreferenceData.setLastOutputLanguage(this@TextToSpeech, position)

                outputLangCode = listLanguages[position].code
                outputLangName = listLanguages[position].name

                val name = listLanguages[position].name
                this@TextToSpeech.setImage(name, outputFlag)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

        }

    }

    // Opens the system speech recognizer in the given language; the text comes back in
    // onActivityResult under SpeechRequestCode. If no recognizer can handle the intent, the
    // exception is caught and a toast is shown instead.
    fun voice(languageCode: String) {
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        intent.putExtra(
            RecognizerIntent.EXTRA_LANGUAGE_MODEL,
            RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
        )
        intent.putExtra(
            RecognizerIntent.EXTRA_LANGUAGE,
            languageCode
        )
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speech_prompt))
        try {
            startActivityForResult(intent, ConstantsA.SpeechRequestCode)
        } catch (e: Exception) {
            Toast.makeText(this, getText(R.string.speech_not_supported), Toast.LENGTH_SHORT).show()
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // Any playback is stopped before recording starts.
            com.VoiceTranslator.Communication.SpeakandTranslate.R.id.inputMic -> {
                shutDownTTS()
                voice(inputLangCode)
            }

            com.VoiceTranslator.Communication.SpeakandTranslate.R.id.translateButton -> {
                hideSoftKeyboard()
                // An empty box gets a toast here; forTranslation also ignores empty input on its
                // own.
                if (inputText.text.toString().isNotEmpty()) {
                    forTranslation(inputText.text.toString())
                } else {
                    Toast.makeText(this, getString(R.string.emptyString), Toast.LENGTH_SHORT).show()
                }
            }
            com.VoiceTranslator.Communication.SpeakandTranslate.R.id.menuButton -> {
                onBackPressed()
                shutDownTTS()
            }
            com.VoiceTranslator.Communication.SpeakandTranslate.R.id.settingButton -> {
                analytics.sendEventAnalytics(event, "Text_To_Settings")
                startActivity(Intent(this, Settings::class.java))
            }
            com.VoiceTranslator.Communication.SpeakandTranslate.R.id.rateUs -> this.rateUs()
        }
    }

    override fun onStop() {
        shutDownTTS()
        super.onStop()
    }

    private fun shutDownTTS() {
        // If the engine is speaking, it is stopped and then destroyed; otherwise it is only
        // destroyed.
        val isTTSSpeaking = constantsA.forSpeakAndSave().tts().isSpeaking

        if (isTTSSpeaking) {
            constantsA.forSpeakAndSave().onStop()
            constantsA.forSpeakAndSave().destroy()
        } else {
            constantsA.forSpeakAndSave().destroy()
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (ConstantsA.SpeechRequestCode == requestCode && RESULT_OK == resultCode) {
            // The recognizer returns alternatives ordered by confidence, so index 0 is the best
            // match. It is shown in the input box and translated right away, without pressing the
            // translate button.
            val result = data!!.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)!![0]
            inputText.setText(result)
            forTranslation(result)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        shutDownTTS()
    }

    // A new Translation is created for each request, using the current outputLangCode. The result
    // arrives through translationCompleted.
    private fun forTranslation(inputString: String) {
        if (inputString.isNotEmpty()) {
            Translation(this).apply {
                runTranslation(inputString, outputLangCode)
                setTranslationComplete(this@TextToSpeech)
            }
        }
    }

    override fun translationCompleted(translation: String, language: String) {
        Log.e("this_", translation)
        outputText.text = translation
        outputText.movementMethod = ScrollingMovementMethod()

        // The helper is re-initialized with the current output code because the output spinner may
        // have changed since loadData set it up.
        constantsA.forSpeakSaveInitialization(outputLangCode, this)
        // The text is spoken and saved with both language names. The helper later calls onComplete
        // or onFail.
        constantsA.forSpeakAndSaveSpeak(translation, outputLangCode,inputLangName,outputLangName, this)

    }

    override fun onComplete() {
        // Blocks the calling thread for one second before the UI work is posted to the main
        // thread.
        Thread.sleep(1000)
        this.runOnUiThread {
            Toast.makeText(this, "Your Audio File Saved", Toast.LENGTH_SHORT)
                .show()
            val intent = Intent().apply {
                putExtra(ConstantsA.showAdd, true)
            }
            // Returns RESULT_OK with the showAdd flag to the caller, then closes this screen.
            setResult(RESULT_OK, intent)
            this.finish()

            // Show an interstitial on every third saved audio file
            if (adsCounternew == 2){
                // Trace: the first two saves raise the counter 0→1→2, the third save finds 2,
                // shows the interstitial and resets to 0.
                showInterstitial()
                adsCounternew=0
            }else {
                adsCounternew++
            }
        }

    }

    override fun onFail() {
        // The failure toast is posted to the UI thread, and the activity stays open.
        this.runOnUiThread {
            Toast.makeText(this, "Audio Filed!!", Toast.LENGTH_SHORT).show()
        }
    }

    fun hideSoftKeyboard() {
        // Uses the token of the decor view's root, so whichever view has focus in this window
        // loses the keyboard.
        val imm =
            applicationContext.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(window.decorView.rootView.windowToken, 0)
    }
}
