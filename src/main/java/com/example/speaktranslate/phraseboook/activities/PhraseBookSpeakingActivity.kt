/*
 * Shows one phrase pair from the phrase book: its source and translated text, both language flags,
 * and speak, copy, share and WhatsApp actions for each side. onCreate reads the phrase from the
 * launching intent, prepares speech, wires the buttons to onClick and fills the views. onClick
 * relies on data and constants, so both are assigned before anything can be tapped. Speech goes
 * through the shared mTts engine, which both back paths stop.
 */
package com.example.speaktranslate.phraseboook.activities

import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.example.speaktranslate.Analytics.AppAnalytics
import com.example.speaktranslate.isAlreadyPurchased
import com.example.speaktranslate.R
import com.example.speaktranslate.ads.NativeAdSingleton
import com.example.speaktranslate.phraseboook.helper.Constants
import com.example.speaktranslate.phraseboook.helper.Constants.Companion.copyText
import com.example.speaktranslate.phraseboook.helper.Constants.Companion.inputLanguageNamePhraseBook
import com.example.speaktranslate.phraseboook.helper.Constants.Companion.outputLanguageCode
import com.example.speaktranslate.phraseboook.helper.Constants.Companion.outputLanguageNamePhraseBook
import com.example.speaktranslate.phraseboook.helper.Constants.Companion.shareText
import com.example.speaktranslate.phraseboook.helper.Constants.Companion.shareWhatsAppText
import com.example.speaktranslate.phraseboook.phraseBookModel.PhraseBookDetailedModel
import com.example.speaktranslate.phraseboook.util.setImage
import com.example.speaktranslate.phraseboook.util.SpeechText.mTts
import kotlinx.android.synthetic.main.activity_phrase_book_detailed_view.*

class PhraseBookSpeakingActivity : AppCompatActivity(), View.OnClickListener {
    private lateinit var data: PhraseBookDetailedModel
    private lateinit var constants: Constants
    private lateinit var analytics: AppAnalytics

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = this
        setContentView(R.layout.activity_phrase_book_detailed_view)
        analytics = AppAnalytics(context)

        // Purchasers only get the ad container hidden; the native ad load below still runs
        // whatever the purchase status.
        if (isAlreadyPurchased()){
            include_ad_layout.visibility = View.GONE
        }

        NativeAdSingleton.loadNativeAd(context, layout = R.layout.unified_native_ad_inside_view)

        // The launching intent must carry a PhraseBookDetailedModel under
        // Constants.phraseBookDetailsData; if it is absent, the cast of null to this non-null type
        // throws and the screen never opens.
        data = intent.getParcelableExtra(Constants.phraseBookDetailsData) as PhraseBookDetailedModel
        constants = Constants()
        // Speech is prepared for the shared outputLanguageCode, while the speak buttons later pass
        // the phrase's own language names (SpeechText picks its locale by name).
        constants.forSpeakSaveInitialization(outputLanguageCode, context)
        setClickListeners()
        loadData()
        analytics.sendScreenAnalytics(context,"Phrase_Book_Speaking_Activity")
    }

    private fun loadData(){
        inputText.text = data.inputText
        outputText.text = data.outputText
        // Flags come from the shared language names in Constants, not from the phrase's own
        // inputLanguage and outputLanguage fields that the speak buttons pass.
        setImage(inputLanguageNamePhraseBook, inputFlag)
        setImage(outputLanguageNamePhraseBook, outputFlag)

        // Any side whose language name is exactly "Arabic" loses its speak button, so onClick
        // never gets speakIn or speakOut for that side.
        if (inputLanguageNamePhraseBook == "Arabic"){
            speakIn.visibility = View.GONE
        }

        if (outputLanguageNamePhraseBook == "Arabic"){
            speakOut.visibility = View.GONE
        }
    }

    private fun setClickListeners() {
        back.setOnClickListener(this)
        speakIn.setOnClickListener(this)
        speakOut.setOnClickListener(this)
        copyIn.setOnClickListener(this)
        copyOut.setOnClickListener(this)
        shareIn.setOnClickListener(this)
        shareOut.setOnClickListener(this)
        whatsappIn.setOnClickListener(this)
        whatsappOut.setOnClickListener(this)
        pitch.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        // A null view gives a null id, which matches no branch, so nothing happens.
        when (view?.id){
            R.id.back -> {
                // Speech is stopped as well as the activity finished, so a phrase being read does
                // not keep playing after the screen closes.
                finish()
                mTts!!.stop()
            }
            R.id.speakIn -> {
                // Each speak button toggles. A tap while the engine is speaking stops it,
                // whichever side started it; otherwise the tapped side's text is spoken with that
                // phrase's language.
                if (mTts!!.isSpeaking) {
                    mTts.stop()
                } else {
                    constants.forSpeakAndSaveSpeak(data.inputText,data.inputLanguage,false)
                }
            }
            R.id.speakOut -> {
                if (mTts!!.isSpeaking) {
                    mTts.stop()
                } else {
                    constants.forSpeakAndSaveSpeak(data.outputText,data.outputLanguage,false)
                }
            }
            R.id.copyIn -> {
                // Copy, share and WhatsApp actions each pass the text of their own side, with this
                // activity as the context.
                copyText(data.inputText,this)
            }
            R.id.copyOut -> {
                copyText(data.outputText,this)
            }
            R.id.shareIn -> {
                shareText(data.inputText,this)
            }
            R.id.shareOut -> {
                shareText(data.outputText,this)
            }
            R.id.whatsappIn -> {
                shareWhatsAppText(data.inputText,this)
            }
            R.id.whatsappOut -> {
                shareWhatsAppText(data.outputText,this)
            }
            R.id.pitch -> {
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The system back path stops speech after the default handling, the same as the back
        // button.
        mTts!!.stop()
    }
}
