/*
 * Records speech in one of two languages through the system speech recognizer, translates it
 * through the view model and adds each result to the conversation list in a RecyclerView. The left
 * and right mic buttons set itemViewType to 0 or 1 before recognition starts. The activity-result
 * callback then passes the first recognized string to performTranslation, which uses itemViewType
 * to pick the translation direction and later writes it onto the result. The shared language
 * values inputLanguage, outputLanguage and their positions are read and swapped here, and
 * updateLanguagesUI shows them. Interstitial ads are shown based on counters, a native ad fills
 * the screen while the list is empty, and text-to-speech stops on pause.
 */
package com.norsavo.speakandtranslatematerial.ui.fragments

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.speech.RecognizerIntent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.gms.ads.nativead.NativeAd
import com.norsavo.speakandtranslatematerial.R
import com.norsavo.speakandtranslatematerial.adapters.ConversationAdapter
import com.norsavo.speakandtranslatematerial.ads.counterForBottomNav
import com.norsavo.speakandtranslatematerial.ads.loadAndShowNativeAd
import com.norsavo.speakandtranslatematerial.ads.showAdmobInterstitial
import com.norsavo.speakandtranslatematerial.config.remoteConfig
import com.norsavo.speakandtranslatematerial.databinding.FragmentConversationBinding
import com.norsavo.speakandtranslatematerial.databinding.LoadingDialogLayoutBinding
import com.norsavo.speakandtranslatematerial.models.Favourites
import com.norsavo.speakandtranslatematerial.models.TranslatorModel
import com.norsavo.speakandtranslatematerial.ui.viewModels.TranslationViewModel
import com.norsavo.speakandtranslatematerial.utils.beGone
import com.norsavo.speakandtranslatematerial.utils.beVisible
import com.norsavo.speakandtranslatematerial.utils.conversationNativeId
import com.norsavo.speakandtranslatematerial.utils.copyText
import com.norsavo.speakandtranslatematerial.utils.inputLanguage
import com.norsavo.speakandtranslatematerial.utils.inputLanguagePosition
import com.norsavo.speakandtranslatematerial.utils.outputLanguage
import com.norsavo.speakandtranslatematerial.utils.outputLanguagePosition
import com.norsavo.speakandtranslatematerial.utils.setOutputSpinner
import com.norsavo.speakandtranslatematerial.utils.showToast
import com.norsavo.speakandtranslatematerial.utils.TTSHelper

class ConversationFragment :
    BaseFragment<FragmentConversationBinding>(FragmentConversationBinding::inflate) {

    private lateinit var ttsHelper: TTSHelper

    private var adapter: ConversationAdapter? = null
    private var voiceTranslatorAdCounter: Int = 0
    private var itemViewType: Int = 0

    /**
     * registerForActivityResult must be called before the fragment is started, so the launcher is
     * created as a property initializer rather than inside a click handler.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Starting from an empty string means a missing result list, a null first entry or
                // a thrown exception all fail the isNotEmpty check, and no translation starts.
                var micText = ""
                try {
                    micText = result.data?.getStringArrayListExtra(
                        RecognizerIntent.EXTRA_RESULTS
                    )
                        .let {
                            // Only the recognizer's first candidate is used. An empty list makes
                            // get(0) throw, and the catch below swallows it.
                            it?.get(0).orEmpty()
                        }
                } catch (e: Exception) {
                }
                if (micText.isNotEmpty()) performTranslation(micText)
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only when the shared counterForBottomNav is exactly 2 is it reset to 0 and an
        // interstitial shown; any other value is left as it is.
        when (counterForBottomNav) {
            2 -> {
                counterForBottomNav = 0
                activity?.let {
                    it.showAdmobInterstitial()
                }
            }
        }
        showNativeAd()

        context?.let { context ->
            val dialogBinding = LoadingDialogLayoutBinding.inflate(
                layoutInflater
            )
            val alertDialogBuilder = MaterialAlertDialogBuilder(context).apply {
                setView(dialogBinding.root)
            }
            // loadingDialog is lateinit and is assigned only inside this context block, and
            // performTranslation calls show on it.
            loadingDialog = alertDialogBuilder.create()


            adapter = activity?.let { ConversationAdapter(it) }

            binding?.conversationRv?.adapter = adapter

            // After every list update the differ commits, the list scrolls back to position 0.
            adapter?.differ?.addListListener { previousList, currentList ->
                binding?.conversationRv?.scrollToPosition(0)
            }

            // ttsHelper is also lateinit and set only when context is non-null, while onPause
            // calls stopSpeaker on it without a check.
            ttsHelper = TTSHelper()

            ttsHelper.ttsInitialization(context)
        }

        updateLanguagesUI()
        setListeners()
    }

    private fun setListeners() {
        binding?.apply {

            btnSwap.setOnClickListener {
                it.startAnimation(buttonAnimation)
                swapLanguages()
            }

            micButtonLeft.setOnClickListener {
                // The side is stored before launching so the asynchronous result knows who spoke.
                // The right button recognizes in outputLanguage.code instead.
                itemViewType = 0
                it.startAnimation(buttonAnimation)
                launcherSpeechInput(inputLanguage.code)
            }


            micButtonRight.setOnClickListener {
                itemViewType = 1
                it.startAnimation(buttonAnimation)
                launcherSpeechInput(outputLanguage.code)
            }

            btnInputLanguage.setOnClickListener {
                // Both language buttons open the same dialog and differ only in the flag given to
                // setOutputSpinner; after a pick, the labels are redrawn.
                setOutputSpinner(false)

                languagesDialog.showLanguageListDialog {
                    updateLanguagesUI()
                }
            }

            btnOutputLanguage.setOnClickListener {
                setOutputSpinner(true)

                languagesDialog.showLanguageListDialog {
                    updateLanguagesUI()

                }
            }

            adapter?.apply {
                setOnCopyClick {
                    context?.copyText(it.textOutput)
                }

                setOnSpeakClick {
                    ttsHelper.speakText(it.textOutput, it.lngCodeOutput)
                }

                // isFavourite is read as the item's state after the tap. true inserts a Favourites
                // row built from the item with id 0, and false deletes by the output text.
                setOnFavouriteClick {

                    if (it.isFavourite) {
                        dbViewModel.insertIntoFavourites(
                            Favourites(
                                id = 0,
                                textInput = it.textInput,
                                inputLngName = it.lngNameInput,
                                inputLngCode = it.lngCodeInput,
                                textOutput = it.textOutput,
                                outputLngName = it.lngNameOutput,
                                outPutLngCode = it.lngCodeOutput
                            )
                        )
                    } else {
                        dbViewModel.deleteFromFavouriteByOutputText(it.textOutput)
                    }
                }
            }

        }
    }

    /**
     * If no app handles speech recognition, it tries the store page of the search app with the
     * market scheme, then with the https URL. Both go through resultLauncher, and their results
     * carry no EXTRA_RESULTS, so nothing gets translated.
     */
    private fun launcherSpeechInput(languageCode: String) {
        try {
            val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            intent.putExtra(
                RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
            )
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, languageCode)
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Speak")
            resultLauncher.launch(intent)
        } catch (e: ActivityNotFoundException) {
            try {
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + "com.google.android.googlequicksearchbox")
                )
                resultLauncher.launch(intent)
            } catch (e: ActivityNotFoundException) {
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + "com.google.android.googlequicksearchbox")
                )
                resultLauncher.launch(intent)
            } catch (e: Exception) {
                // Only exceptions other than ActivityNotFoundException from the market-scheme
                // launch reach this toast.
                context?.showToast("Something went wrong, Please try again!")

            }
        }
    }

    /**
     * Positions and language objects are swapped together so each position stays paired with its
     * language.
     */
    private fun swapLanguages() {
        val tempPosition = inputLanguagePosition
        inputLanguagePosition = outputLanguagePosition
        outputLanguagePosition = tempPosition
        val tempLanguage = inputLanguage
        inputLanguage = outputLanguage
        outputLanguage = tempLanguage
        updateLanguagesUI()
    }

    private fun updateLanguagesUI() {
        binding?.apply {
            tv1.text = inputLanguage.name
            tv2.text = outputLanguage.name
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the labels match the current shared language values.
        updateLanguagesUI()
    }

    private fun performTranslation(micText: String) {
        loadingDialog.show()

        // 0 translates input to output. 1 passes the codes and names in reverse order, so
        // right-side speech becomes input-language text.
        if (itemViewType == 0) {
            viewModel.translateText(
                micText,
                inputLanguage.code,
                outputLanguage.code,
                inputLanguage.name,
                outputLanguage.name
            ) { textTranslationModel ->
                if (textTranslationModel.textOutput == TranslationViewModel.NETWORK_ERROR) {
                    // The view model reports a network failure by putting NETWORK_ERROR in
                    // textOutput. Then only a toast appears and nothing is added to the list.
                    activity?.showToast("Please check your network")
                    loadingDialog.dismiss()
                } else {

                    // Runs of line breaks become one space, so "Hello\n\nworld" turns into "Hello
                    // world".
                    val translatedText = textTranslationModel.textOutput.replace("\n+".toRegex(), " ")
                    loadingDialog.dismiss()

                    // Trace from 0: the first result makes it 1, so an ad is shown and the counter
                    // set to -1. The second result makes it 0, with no ad. The third makes it 1
                    // again. The result is shown only from the ad's completion callback.
                    voiceTranslatorAdCounter++

                    // An interstitial is shown before the first result and then before every second one
                    if (voiceTranslatorAdCounter == 1) {
                        voiceTranslatorAdCounter = -1
                        activity?.let {
                            it.showAdmobInterstitial {
                                showTranslatedText(textTranslationModel, translatedText)
                            }
                        }
                    } else {
                        showTranslatedText(textTranslationModel, translatedText)
                    }
                }
            }
        } else if (itemViewType == 1) {
            // Same flow as the left side with the direction reversed.
            viewModel.translateText(
                micText,
                outputLanguage.code,
                inputLanguage.code,
                outputLanguage.name,
                inputLanguage.name
            ) { textTranslationModel ->
                if (textTranslationModel.textOutput == TranslationViewModel.NETWORK_ERROR) {
                    activity?.showToast("Please check your network")
                    loadingDialog.dismiss()
                } else {

                    val translatedText =
                        textTranslationModel.textOutput.replace("\n+".toRegex(), " ")
                    loadingDialog.dismiss()

                    // Both branches share this counter, so the ad alternation counts results from
                    // both mics together.
                    voiceTranslatorAdCounter++

                    if (voiceTranslatorAdCounter == 1) {
                        voiceTranslatorAdCounter = -1
                        activity?.let { activity ->
                            activity.showAdmobInterstitial {
                                showTranslatedText(textTranslationModel, translatedText)
                            }
                        }


                    } else {
                        showTranslatedText(textTranslationModel, translatedText)
                    }
                }
            }
        }
    }

    /**
     * The item's side comes from itemViewType when it is displayed, and textOutput is replaced by
     * the line-break-free text. Once the adapter holds at least one item, the native ad and empty
     * layout hide and the list shows.
     */
    private fun showTranslatedText(textTranslationModel: TranslatorModel, translatedText: String) {
        textTranslationModel.viewType = itemViewType
        textTranslationModel.textOutput = translatedText
        adapter?.apply {
            addItem(textTranslationModel)
            if (itemCount > 0) {
                binding?.apply {
                    nads.beGone()
                    emptyLayout.visibility = View.GONE
                    conversationRv.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Holds the last loaded native ad. It is passed into loadAndShowNativeAd and replaced through
     * its callback.
     */
    private var conversationNativeAd: NativeAd? = null

    private fun showNativeAd() {
        binding?.apply {
            // The native ad shows only when the remote value is exactly 1; any other value hides
            // its container.
            if (remoteConfig.conversationNative.value == 1) {
                nads.beVisible()
                activity?.let {
                    loadAndShowNativeAd(
                        it,
                        nads,
                        R.layout.native_medium_layout,
                        R.layout.native_placeholder_medium_layout,
                        it.conversationNativeId,
                        conversationNativeAd
                    ) { newNativeAd ->
                        conversationNativeAd = newNativeAd
                    }
                }
            } else {
                nads.beGone()
            }
        }
    }

    override fun onPause() {
        // Speech is stopped before super.onPause so it does not go on while the fragment is
        // paused.
        ttsHelper.stopSpeaker()
        super.onPause()

    }

    /**
     * Declared here but assigned in onViewCreated. It is shown before each translation request and
     * dismissed in both result branches.
     */
    private lateinit var loadingDialog: Dialog

}
