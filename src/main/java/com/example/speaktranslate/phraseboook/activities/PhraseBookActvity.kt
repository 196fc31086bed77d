/*
 * Lists phrase book categories, labelled in the saved input language. Tapping one opens
 * PhraseBookItemLists, and native ad rows are spliced in once an ad loads. onCreate resolves saved
 * language indexes into Constants names before building the list, because setRecyclerView picks
 * each label by Constants.inputLanguageNamePhraseBook. The ad callback edits categoryArray and
 * phraseBookAdaptor, so the adapter must already exist. A companion counter shared by every
 * instance shows an interstitial on every second category opened.
 */
package com.example.speaktranslate.phraseboook.activities

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.speaktranslate.Analytics.AppAnalytics
import com.example.speaktranslate.R
import com.example.speaktranslate.showInterstitial
import com.example.speaktranslate.ads.NativeAdSingleton
import com.example.speaktranslate.audiosharing.TYPE
import com.example.speaktranslate.phraseboook.adapters.PhraseBookAdapter
import com.example.speaktranslate.phraseboook.helper.Constants
import com.example.speaktranslate.phraseboook.helper.PhraseBookCategoryMapper
import com.example.speaktranslate.phraseboook.helper.SharedPreferenceData
import com.example.speaktranslate.phraseboook.phraseBookModel.PhraseBookLanguages
import com.example.speaktranslate.phraseboook.phraseBookModel.PhraseBookListModel
import com.google.android.gms.ads.formats.UnifiedNativeAd
import kotlinx.android.synthetic.main.activity_phrase_book.*

class PhraseBookActvity : AppCompatActivity() {
    // Kept so onDestroy can release the loaded ad.
    private var currentNativeAd: UnifiedNativeAd? = null
    private lateinit var phraseBookAdaptor: PhraseBookAdapter
    // The adapter receives this same list, so ad rows inserted here appear in it.
    private lateinit var categoryArray: MutableList<PhraseBookListModel>
    private lateinit var allLanguageData: List<PhraseBookLanguages>
    private lateinit var analytics: AppAnalytics

    companion object {
        /**
         * Lives in the companion object, so the count carries across instances of this screen for
         * the life of the process.
         */
        var adsCount: Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_phrase_book)

        analytics = AppAnalytics(this)
        // The !! throws if the loader returns null. The language list is needed to turn saved
        // indexes into names.
        val phraseBookModel = PhraseBookCategoryMapper(this).loadAndParseCategoryAndLanguage()
        allLanguageData = phraseBookModel!!.languages
        analytics.sendScreenAnalytics(this, "Phrase_Book_Activity")
        // Must run before setRecyclerView, which reads the input language name set here.
        setDataFromDataBase()
        SharedPreferenceData.setPhraseBookNew(this, false)


        selectLanguage.setOnClickListener {
            startActivity(Intent(this, PhraseBookLanguageSetting::class.java))
        }
        back.setOnClickListener { finish() }
        setRecyclerView()
        // Runs after setRecyclerView has created phraseBookAdaptor, which the callback writes to.
        NativeAdSingleton.loadNativeAd(this, { nativeAd: UnifiedNativeAd ->
            currentNativeAd = nativeAd
            phraseBookAdaptor.nativeAd = nativeAd
            addNativeToList(2, 6)
        })

    }

    // Each saved index is read straight into allLanguageData. For example, a saved input index of
    // 2 gives allLanguageData[2].language. An index outside the list throws.
    private fun setDataFromDataBase() {
        Constants.lastInLanguagePhraseBook =
            SharedPreferenceData.getLastInputLanguagePhraseBook(this)
        Constants.lastOutLanguagePhraseBook =
            SharedPreferenceData.getLastOutputLanguagePhraseBook(this)
        Constants.inputLanguageNamePhraseBook = allLanguageData[Constants.lastInLanguagePhraseBook].language
        Constants.outputLanguageNamePhraseBook = allLanguageData[Constants.lastOutLanguagePhraseBook].language
    }

    private fun setRecyclerView() {
        phraseBookRecyclerView.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(this)
        phraseBookRecyclerView.layoutManager = layoutManager
        // If the parsed model is null, the safe calls leave categoryArray empty.
        val phraseBookModel = PhraseBookCategoryMapper(this).loadAndParseCategoryAndLanguage()
        categoryArray = mutableListOf()
        phraseBookModel?.categories?.forEach {
            // Branches are tried in order, and the language's position picks the field: entry 0
            // uses arabic, 1 dutch, and so on up to 6, spanish. A name matching no entry adds
            // nothing for that category.
            when (Constants.inputLanguageNamePhraseBook) {
                phraseBookModel.languages[0].language -> {
                    categoryArray.add(PhraseBookListModel(it.drawable, it.arabic))
                }
                phraseBookModel.languages[1].language -> {
                    categoryArray.add(PhraseBookListModel(it.drawable, it.dutch))
                }
                phraseBookModel.languages[2].language -> {
                    categoryArray.add(PhraseBookListModel(it.drawable, it.english))
                }
                phraseBookModel.languages[3].language -> {
                    categoryArray.add(PhraseBookListModel(it.drawable, it.french))
                }
                phraseBookModel.languages[4].language -> {
                    categoryArray.add(PhraseBookListModel(it.drawable, it.german))
                }
                phraseBookModel.languages[5].language -> {
                    categoryArray.add(PhraseBookListModel(it.drawable, it.hindi))
                }
                phraseBookModel.languages[6].language -> {
                    categoryArray.add(PhraseBookListModel(it.drawable, it.spanish))
                }
            }
        }
        // Passes the tapped category's text as an extra to the item list screen.
        val loadPhaseBook= object : PhraseBookAdapter.LoadPhaseBook {
            override fun loadPhaseBook(pos: Int, data: String) {
                Log.e("this_", "that $data $pos")
                val intent = Intent(this@PhraseBookActvity, PhraseBookItemLists::class.java)
                intent.putExtra(Constants.phraseBookCategory, data)
                this@PhraseBookActvity.startActivity(intent)
                // Example: the first tap leaves the count at 1. The second reaches 2, shows the
                // interstitial over the newly started screen and resets to 0.
                adsCount++
                if (adsCount == 2) {
                    showInterstitial()
                    adsCount = 0
                }
            }
        }
        phraseBookAdaptor = PhraseBookAdapter(this, categoryArray, loadPhaseBook ,this )
        phraseBookRecyclerView.adapter = phraseBookAdaptor
        phraseBookAdaptor.notifyDataSetChanged()
    }

    // Positions are applied one after another, each indexing the list as changed by earlier
    // inserts. With categories c0..c9, positions 2 and 6 give c0 c1 ad c2 c3 c4 ad c5…. Inserting
    // at 6 needs at least five categories.
    private fun addNativeToList(vararg positions: Int) {
        if (categoryArray.size > 0) {
            // One row object is reused for every position, and TYPE.TypeAd marks it as an ad row
            // for the adapter.
            val adRow = PhraseBookListModel("to", "path", TYPE.TypeAd)
            for (position in positions) {
                categoryArray.add(position, adRow)
                phraseBookAdaptor.notifyItemInserted(position)
            }
            // Rebinds from index 2 onward so the shifted category rows redraw.
            phraseBookAdaptor.notifyItemRangeChanged(2, categoryArray.size)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onDestroy() {
        currentNativeAd?.destroy()
        super.onDestroy()
    }

    // Up navigation closes every activity in this task, not only this screen.
    override fun onSupportNavigateUp(): Boolean {
        closeAct()
        return true
    }

    private fun closeAct() {
        finishAffinity()
    }
}
