/*
 * Lets the user pick the phrase book's input and output languages from two spinners filled with
 * the language list parsed by PhraseBookCategoryMapper. onCreate loads that list, wires the click
 * listeners, fills the spinners and then restores the last saved positions from
 * SharedPreferenceData, setting the flag images to match. The spinner listeners keep
 * languageInputPosition and languageOutputPosition in step with the selection. The continue button
 * saves those two indices, writes the matching names and codes into the shared Constants fields
 * that other phrase book screens read, and moves on to PhraseBookActvity.
 */
package com.example.speaktranslate.phraseboook.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.Spinner

import androidx.appcompat.app.AppCompatActivity

import com.example.speaktranslate.Analytics.AppAnalytics
import com.example.speaktranslate.R
import com.example.speaktranslate.ads.NativeAdSingleton
import com.example.speaktranslate.isAlreadyPurchased
import com.example.speaktranslate.phraseboook.helper.Constants
import com.example.speaktranslate.phraseboook.helper.PhraseBookCategoryMapper
import com.example.speaktranslate.phraseboook.helper.SharedPreferenceData
import com.example.speaktranslate.phraseboook.phraseBookModel.PhraseBookLanguages
import com.example.speaktranslate.phraseboook.util.setImage

class PhraseBookLanguageSetting : AppCompatActivity(), View.OnClickListener {
    /**
     * Parsed languages in file order; spinner positions, saved indices and flag lookups all index
     * into this list, so they stay valid only while its order is unchanged.
     */
    lateinit var allLanguageData: List<PhraseBookLanguages>
    /**
     * Index of the input selection, updated by the spinner listener and saved on continue; it is 0
     * until a selection is reported.
     */
    private var languageInputPosition = 0
    private var languageOutputPosition = 0
    private lateinit var analytics: AppAnalytics

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.language_settings)
        analytics = AppAnalytics(this)

        // Purchased users see no ad slot; the native ad is still requested below in either case.
        if (isAlreadyPurchased()) {
            findViewById<View>(com.VoiceTranslator.Communication.SpeakandTranslate.R.id.include_ad_layout).visibility = View.GONE
        }
        NativeAdSingleton.loadNativeAd(this)

        val phraseBookCategoryMapper = PhraseBookCategoryMapper(this)
        val phraseBookModel = phraseBookCategoryMapper.loadAndParseCategoryAndLanguage()
        allLanguageData = phraseBookModel!!.languages
        setClickListeners()
        setListener()
        // Runs after setListener, since it selects entries in the spinners whose adapters that
        // method installs.
        setDataFromDataBase()
        analytics.sendScreenAnalytics(this, "Phrase_Book_Language_Setting")
    }


    private fun setClickListeners() {
        findViewById<ImageView>(R.id.inputLanguageFlag).setOnClickListener(this)
        findViewById<ImageView>(R.id.outputLanguageFlag).setOnClickListener(this)
        findViewById<ImageView>(R.id.continueButton).setOnClickListener(this)
        findViewById<ImageView>(R.id.back).setOnClickListener(this)
    }

    private fun setListener() {
        val languageNames = arrayListOf<String>()
        // Names are listed in the same order as allLanguageData, so a spinner position is also an
        // index into it.
        for (item in allLanguageData) {
            languageNames.add(item.language)
        }
        val inputAdapter = ArrayAdapter(this, R.layout.custom_spinner, languageNames)
        inputAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        val inputLanguageSpinner = findViewById<Spinner>(R.id.inputLanguageSpinner)
        inputLanguageSpinner.adapter = inputAdapter
        findViewById<Spinner>(R.id.inputLanguageSpinner).setSelection(languageInputPosition)
        findViewById<Spinner>(R.id.inputLanguageSpinner)?.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    languageInputPosition = position
                    // Keeps the flag in step with the spinner, looking it up by the language name
                    // at the chosen position.
                    this@PhraseBookLanguageSetting.setImage(
                        allLanguageData[position].language,
                        findViewById(R.id.inputLanguageFlag))
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }

        // The output spinner uses the platform dropdown layout for its closed view too, unlike the
        // custom layout of the input spinner.
        val outputAdapter =
            ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, languageNames)
        outputAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        val outputLanguageSpinner = findViewById<Spinner>(R.id.outputLanguageSpinner)
        outputLanguageSpinner.adapter = outputAdapter
        findViewById<Spinner>(R.id.outputLanguageSpinner).setSelection(languageOutputPosition)
        findViewById<Spinner>(R.id.outputLanguageSpinner)?.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    languageOutputPosition = position
                    this@PhraseBookLanguageSetting.setImage(
                        allLanguageData[position].language,
                        findViewById(R.id.outputLanguageFlag))
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
    }

    /**
     * Copies the saved indices into Constants, selects them in both spinners and sets the names
     * and flags. For example, a saved input index of 2 selects the third spinner entry and sets
     * the input name to allLanguageData[2].language.
     */
    private fun setDataFromDataBase() {
        Constants.lastInLanguagePhraseBook =
            SharedPreferenceData.getLastInputLanguagePhraseBook(this)
        Constants.lastOutLanguagePhraseBook =
            SharedPreferenceData.getLastOutputLanguagePhraseBook(this)

        findViewById<Spinner>(R.id.inputLanguageSpinner).setSelection(Constants.lastInLanguagePhraseBook)
        findViewById<Spinner>(R.id.outputLanguageSpinner).setSelection(Constants.lastOutLanguagePhraseBook)

        Constants.inputLanguageNamePhraseBook =
            allLanguageData[Constants.lastInLanguagePhraseBook].language
        this.setImage(
            Constants.inputLanguageNamePhraseBook,
            findViewById(R.id.inputLanguageFlag))

        Constants.outputLanguageNamePhraseBook =
            allLanguageData[Constants.lastOutLanguagePhraseBook].language
        this.setImage(
            Constants.outputLanguageNamePhraseBook,
            findViewById(R.id.outputLanguageFlag))
    }

    override fun onClick(p0: View?) {
        when (p0?.id) {
            com.VoiceTranslator.Communication.SpeakandTranslate.R.id.back -> {
                finish()
            }

            // Saves both positions first so the next visit restores them, then publishes names and
            // codes through Constants for the following screens, which read them rather than
            // receiving extras.
            com.VoiceTranslator.Communication.SpeakandTranslate.R.id.continueButton -> {
                SharedPreferenceData.setLastOutputLanguagePhraseBook(this, languageOutputPosition)
                SharedPreferenceData.setLastInputLanguagePhraseBook(this, languageInputPosition)

                Constants.lastOutLanguagePhraseBook = languageOutputPosition
                Constants.outputLanguageNamePhraseBook =
                    allLanguageData[languageOutputPosition].language
                Constants.outputLanguageCodePhraseBook =
                    allLanguageData[languageOutputPosition].code

                Constants.lastInLanguagePhraseBook = languageInputPosition
                Constants.inputLanguageNamePhraseBook =
                    allLanguageData[languageInputPosition].language
                Constants.inputLanguageCodePhraseBook = allLanguageData[languageInputPosition].code

                SharedPreferenceData.setFirstTime(this, true)
                startActivity( Intent(this, PhraseBookActvity::class.java))
                finish()
            }
        }
    }
}
