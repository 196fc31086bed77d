/*
 * Shows the phrases of one phrase book category as a list, each row holding the phrase in the
 * chosen input language and in the chosen output language. onCreate reads the category from the
 * launching intent and sets up the title and buttons. onResume then calls setRecyclerView, which
 * loads the category's phrases and the language list through the two mappers and picks the text
 * fields that match the language names held in Constants. Because the list is rebuilt on every
 * resume, it reflects whatever names Constants holds at that moment. Tapping a row opens
 * PhraseBookSpeakingActivity with that row's texts plus both language names and codes.
 */
package com.example.speaktranslate.phraseboook.activities

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.speaktranslate.R
import com.example.speaktranslate.phraseboook.adapters.PhraseBookViewAdapter
import com.example.speaktranslate.phraseboook.helper.Constants
import com.example.speaktranslate.phraseboook.helper.PhraseBookCategoryMapper
import com.example.speaktranslate.phraseboook.helper.PhraseBookDetailsMapper
import com.example.speaktranslate.phraseboook.phraseBookModel.PhraseBookDetailedModel
import com.example.speaktranslate.phraseboook.phraseBookModel.PhraseBookDetailsModel

class PhraseBookItemLists : AppCompatActivity() {
    private lateinit var phraseBookDetailAdaptor: PhraseBookViewAdapter
    /**
     * Category key from the intent extras, passed to PhraseBookDetailsMapper on each rebuild of
     * the list, so it must be set in onCreate before onResume runs.
     */
    private var category = ""

    companion object{
        private var adCount = 1 // incremented each time this screen is created
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_phrase_book_details_view)
        adCount++

        val bundle = intent.extras

        // Get the value of the "phraseBookCategory" String variable from the extras with a default value
        category = bundle?.getString(Constants.phraseBookCategory) ?: "general"

        // Capitalises only the first character for the title, so "travel" becomes "Travel"; the
        // rest is kept as is.
        val categoryStringName = category[0].uppercaseChar() + category.substring(1)
        val titleField = findViewById<TextView>(R.id.titleText)
        titleField.text = categoryStringName

        val selectLanguage = findViewById<ImageView>(R.id.selectLanguage)
        // Opens the language screen and closes this one; on continue, that screen starts the
        // phrase book screen rather than returning here.
        selectLanguage.setOnClickListener {
            startActivity(Intent(this, PhraseBookLanguageSetting::class.java))
            finish()
        }
        val back = findViewById<ImageView>(R.id.back)
        back.setOnClickListener {
            finish()
        }
    }

    /**
     * The list is built here rather than in onCreate so that language names changed elsewhere show
     * up when the screen returns.
     */
    override fun onResume() {
        setRecyclerView()
        super.onResume()
    }

    private fun setRecyclerView() {
        val recyclerViewResult = findViewById<RecyclerView>(R.id.phraseBookDetailsRecyclerView)
        recyclerViewResult.setHasFixedSize(true)
        val linearLayoutManagerResult = LinearLayoutManager(this)
        val recyclerViewResult1 =
            findViewById<RecyclerView>(R.id.phraseBookDetailsRecyclerView)
        recyclerViewResult1.layoutManager = linearLayoutManagerResult

        //category
        val phraseBookDetailsMapper = PhraseBookDetailsMapper(this, category)
        val parsedDataDetails = phraseBookDetailsMapper.loadAndParseCategoryDetails()

        //Language
        val phraseBookLanguageDetailsMapper = PhraseBookCategoryMapper(this)
        val parsedDataLanguage = phraseBookLanguageDetailsMapper.loadAndParseCategoryAndLanguage()
        val detailsArray: ArrayList<PhraseBookDetailsModel> = ArrayList()

        // Names shared through Constants and set by PhraseBookLanguageSetting; they are read once
        // per rebuild and captured by the click callback below.
        val lastInputLanguagePhraseBook = Constants.inputLanguageNamePhraseBook
        val lastOutputLanguagePhraseBook = Constants.outputLanguageNamePhraseBook

        parsedDataDetails?.let {
            val data = it?.data
            data?.map {

                // Picks the field by comparing the name with the entries at fixed positions 0 to 6
                // of the parsed language list, each position tied to one field: if the name equals
                // languages[3].language, the French text is used. A name that matches none falls
                // back to English here.
                val inputTextData = when (lastInputLanguagePhraseBook) {
                    parsedDataLanguage!!.languages[0].language -> {
                        it.arabic
                    }

                    parsedDataLanguage.languages[1].language -> {
                        it.dutch
                    }

                    parsedDataLanguage.languages[2].language -> {
                        it.english
                    }

                    parsedDataLanguage.languages[3].language -> {
                        it.french
                    }

                    parsedDataLanguage.languages[4].language -> {
                        it.german
                    }

                    parsedDataLanguage.languages[5].language -> {
                        it.hindi
                    }

                    parsedDataLanguage.languages[6].language -> {
                        it.spanish
                    }

                    else -> {
                        it.english
                    }
                }

                // Same mapping for the output side, but an unmatched name falls back to French, so
                // the two defaults differ.
                val outputTextData = when (lastOutputLanguagePhraseBook) {
                    parsedDataLanguage.languages[0].language -> {
                        it.arabic
                    }

                    parsedDataLanguage.languages[1].language -> {
                        it.dutch
                    }

                    parsedDataLanguage.languages[2].language -> {
                        it.english
                    }

                    parsedDataLanguage.languages[3].language -> {
                        it.french
                    }

                    parsedDataLanguage.languages[4].language -> {
                        it.german
                    }

                    parsedDataLanguage.languages[5].language -> {
                        it.hindi
                    }

                    parsedDataLanguage.languages[6].language -> {
                        it.spanish
                    }

                    else -> {
                        it.french
                    }
                }

                Log.e("this_ ", " data input $inputTextData output $outputTextData")
                detailsArray.add(
                    PhraseBookDetailsModel(
                        inputTextData,
                        outputTextData
                    )
                )
            }
        }

        // The callback indexes detailsArray by the tapped position, so that list and the adapter's
        // rows must stay in the same order. The input name comes from the value captured above,
        // while the output name is read from Constants at tap time.
        phraseBookDetailAdaptor = PhraseBookViewAdapter(
            this,
            detailsArray,
            object : PhraseBookViewAdapter.LoadPhaseDetails {
                override fun loadPhaseDetailsOpen(position: Int) {
                    Log.e("this_", "that  $position")
                    val phraseBookNextIntent =
                        Intent(this@PhraseBookItemLists, PhraseBookSpeakingActivity::class.java)
                    val topics = PhraseBookDetailedModel(
                        lastInputLanguagePhraseBook,
                        Constants.inputLanguageCodePhraseBook,
                        detailsArray.get(position).inputText,
                        Constants.outputLanguageNamePhraseBook,
                        Constants.outputLanguageCodePhraseBook,
                        detailsArray.get(position).outputText
                    )
                    phraseBookNextIntent.putExtra(Constants.phraseBookDetailsData, topics)
                    startActivity(phraseBookNextIntent)
                }
            }
        )
        val recyclerViewResult2 =
            findViewById<RecyclerView>(R.id.phraseBookDetailsRecyclerView)
        recyclerViewResult2.adapter = phraseBookDetailAdaptor
        phraseBookDetailAdaptor.notifyDataSetChanged()

    }


}
