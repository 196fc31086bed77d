/*
 * Lets the user type or dictate text, translate it between the chosen input and output languages,
 * and then copy, speak or favourite the result, with interstitial and native ads shown around
 * these actions. Taps and speech results lead to performTranslation, which calls
 * viewModel.translateText. Its callback stores a Favourites model in the view model and hands the
 * text to showResult. The languages and their positions are shared imported values, and the ad
 * counters and the cached native ad are kept as state between calls. onViewCreated must create
 * ttsHelper before clearTranslation runs, because clearTranslation stops the speaker first.
 */
package com.norsavo.speakandtranslatematerial.ui.fragments

import android.app.Activity.RESULT_OK
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.speech.RecognizerIntent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.ScrollingMovementMethod
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.material.card.MaterialCardView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.norsavo.speakandtranslatematerial.R
import com.norsavo.speakandtranslatematerial.ads.counterForBottomNav
import com.norsavo.speakandtranslatematerial.ads.loadAndShowNativeAd
import com.norsavo.speakandtranslatematerial.ads.showAdmobInterstitial
import com.norsavo.speakandtranslatematerial.config.remoteConfig
import com.norsavo.speakandtranslatematerial.databinding.FragmentTextTranslationBinding
import com.norsavo.speakandtranslatematerial.databinding.LoadingDialogLayoutBinding
import com.norsavo.speakandtranslatematerial.models.Favourites
import com.norsavo.speakandtranslatematerial.ui.viewModels.TranslationViewModel
import com.norsavo.speakandtranslatematerial.utils.SharePreferenceData
import com.norsavo.speakandtranslatematerial.utils.TTSHelper
import com.norsavo.speakandtranslatematerial.utils.beGone
import com.norsavo.speakandtranslatematerial.utils.beInvisible
import com.norsavo.speakandtranslatematerial.utils.beVisible
import com.norsavo.speakandtranslatematerial.utils.copyText
import com.norsavo.speakandtranslatematerial.utils.getTranslatorNativeId
import com.norsavo.speakandtranslatematerial.utils.inputLanguage
import com.norsavo.speakandtranslatematerial.utils.inputLanguagePosition
import com.norsavo.speakandtranslatematerial.utils.outputLanguage
import com.norsavo.speakandtranslatematerial.utils.outputLanguagePosition
import com.norsavo.speakandtranslatematerial.utils.setOutputSpinner
import com.norsavo.speakandtranslatematerial.utils.showLog
import com.norsavo.speakandtranslatematerial.utils.showToast
import com.theartofdev.edmodo.cropper.setWithGlide

/**
 * Every view access goes through binding?., so each view update is skipped when binding is null.
 */
class TextTranslationFragment :
    BaseFragment<FragmentTextTranslationBinding>(FragmentTextTranslationBinding::inflate) {
    private val TAG = "TextTranslationFragment"

    /**
     * Shown before each translation request and dismissed in both branches of its callback; it is
     * not cancelable, so the user waits for the result.
     */
    private lateinit var loadingDialog: Dialog
    /**
     * Created in onViewCreated; clearTranslation, onPause and the speak and language buttons all
     * call it, so any use before that point would fail on the lateinit.
     */
    internal lateinit var ttsHelper: TTSHelper

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the shared counter equals 2 it is reset to 0 before the interstitial request, so
        // the next ad has to wait until the counter reaches 2 again.
        if (counterForBottomNav == 2) {
            counterForBottomNav = 0
            activity?.showAdmobInterstitial()
        }
        // The dialog and TTS helper are built only when a context exists. clearTranslation below
        // relies on ttsHelper, so this block has to come first.
        context?.let {
            val dialogView = LoadingDialogLayoutBinding.inflate(layoutInflater)
            loadingDialog = MaterialAlertDialogBuilder(it).setView(dialogView.root).create()
            loadingDialog.setCancelable(false)
            ttsHelper = TTSHelper()
            ttsHelper.ttsInitialization(it)
        }
        setClickListeners()
        setObservers()
        // Starts from an empty input, a 0/1100 counter, no stored translation and the large native
        // ad.
        clearTranslation()

        // Runs after clearTranslation so that the prefilled notification text is not wiped
        // straight away.
        arguments?.apply {
            if (getBoolean("fromNotification")) {
                setNotificationDetails()
            }
        }

    }

    /**
     * Reads the saved title and body, each defaulting to "". It writes "title\nbody" into the
     * input unless both are blank after trimming. For example, title "Hi" and body "" give "Hi\n".
     */
    private fun setNotificationDetails() {
        context?.let { ctx ->
            binding?.apply {
                SharePreferenceData(ctx).apply {
                    getString(SharePreferenceData.notificationTitle, "").let { title ->
                        getString(SharePreferenceData.notificationBody, "").let { body ->
                            if (title.trim().isNotEmpty() || body.trim().isNotEmpty()) {
                                "$title\n$body".let { inputText ->
                                    inputEdt.setText(inputText)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Each emission of translationModel refreshes the favourite state and rebinds the favourite
     * button to that latest model, so a tap always toggles the translation currently shown.
     * isFavorite only drives the icon. Both observers use viewLifecycleOwner, so they stop when
     * the view is destroyed.
     */
    private fun setObservers() {
        lifecycleScope.launchWhenCreated {
            viewModel.translationModel.observe(viewLifecycleOwner) {
                dbViewModel.updateFavorite(it)
                binding?.apply {
                    btnAddToFavourite.setOnClickListener { _ ->
                        handleFavorite(it)
                    }
                }
            }
            dbViewModel.isFavorite.observe(viewLifecycleOwner) {
                setFavIcon(it)
            }
        }
    }

    private fun setClickListeners() {
        binding?.apply {

            // Only afterTextChanged does any work. It rewrites the counter on every edit and shows
            // a toast once the length reaches 1100. For example, 1100 characters give "1100/1100"
            // and the toast.
            inputEdt.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    Log.d(TAG, "setClickListeners: ")
                    tvCharCounter.text = "${(s.toString().length)}/1100"
                    if (s.toString().length >= 1100) {
                        Log.d(TAG, "setClickListeners: ")
                        context?.showToast("Text limit reached!")
                    }
                }

            })

            // The translation is cleared after swapping, so no output from the previous direction
            // stays on screen.
            btnSwap.setOnClickListener { view ->
                view.startAnimation(buttonAnimation)
                swapLanguages()
                clearTranslation()
            }

            // Both language buttons open the same dialog after setOutputSpinner gets a different
            // flag. Picking an input language clears everything, while picking an output language
            // only stops speech and hides the output card, so the typed text is kept.
            btnInputLanguage.setOnClickListener {
                setOutputSpinner(false)
                languagesDialog.showLanguageListDialog {
                    clearTranslation()
                    updateLanguagesUI()
                }
            }

            btnOutputLanguaged.setOnClickListener {
                setOutputSpinner(true)
                languagesDialog.showLanguageListDialog {
                    ttsHelper.stopSpeaker()
                    outputChip.beGone()
                    updateLanguagesUI()
                }
            }

            btnMicrophone.setOnClickListener { view ->
                view.startAnimation(buttonAnimation)
                // The recognizer is asked to listen in the current input language.
                launcherSpeechInput(inputLanguage.code)
            }

            btnTranslate.setOnClickListener { view ->
                view.startAnimation(buttonAnimation)
                // Blank or whitespace-only input sets a field error instead of translating.
                // Otherwise the keyboard is hidden and the untrimmed text is sent.
                if (TextUtils.isEmpty(inputEdt.text.toString().trim())) {
                    inputEdt.error = "please enter text"
                } else {

                    val imm =
                        activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                    imm?.hideSoftInputFromWindow(inputEdt.windowToken, 0)

                    performTranslation(inputEdt.text.toString())

                }
            }

            btnCopy.setOnClickListener {
                context?.copyText(outputTv.text.toString())
            }

            btnSpeak.setOnClickListener {
                // Speaks whatever is currently in outputTv, using the output language code.
                ttsHelper.speakText(
                    textForSpeak = outputTv.text.toString(),
                    outputCode = outputLanguage.code
                )
            }

            btnDelete.setOnClickListener {
                // If deleteHistoryLatestItem returns a non-null item, that item's id is passed to
                // deleteHistoryItemById before the screen is cleared.
                dbViewModel.deleteHistoryLatestItem()?.let {
                    dbViewModel.deleteHistoryItemById(it.id)
                }
                clearTranslation()
            }
        }
    }

    /**
     * Requests free-form recognition in the given language with a "Speak" prompt. If no activity
     * handles the request, it opens a store page for a speech app, first through the market scheme
     * and then through a web address. Any other exception in that fallback only shows a toast.
     */
    private fun launcherSpeechInput(code: String) {

        try {

            val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
                putExtra(
                    RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                    RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
                )
                putExtra(RecognizerIntent.EXTRA_LANGUAGE, code)
                putExtra(RecognizerIntent.EXTRA_PROMPT, "Speak")
            }

            resultLauncher.launch(intent)
        } catch (e: ActivityNotFoundException) {

            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse("market://details?id=" + "com.google.android.googlequicksearchbox")
                resultLauncher.launch(intent)
            } catch (anfe: ActivityNotFoundException) {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(
                    "https://play.google.com/store/apps/details?id=" + "com.google.android.googlequicksearchbox"
                )
                resultLauncher.launch(intent)
            } catch (e: Exception) {
                context?.showToast("Something went wrong, Please try again!")
            }

        }

    }

    /**
     * The callback flag says whether the item ended up added or removed, and the toast text
     * follows that flag.
     */
    private fun handleFavorite(fav: Favourites) {
        dbViewModel.toggleFavorite(fav) { isAdded ->
            if (isAdded) {
                Toast.makeText(context, "Added to Favourites", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(context, "Removed from Favourites", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun setFavIcon(exist: Boolean) {
        // true selects the filled favourite icon, false the outline one.
        binding?.btnAddToFavourite?.setWithGlide(
            if (!exist) R.drawable.ic_fav_row else R.drawable.ic_row_fav_selected
        )
    }

    /**
     * Also called from the language buttons and onDestroyView. The counter is read from the field
     * after clearing, so it shows 0/1100, and the view model's translation is set to null so that
     * the favourite button no longer refers to old output.
     */
    internal fun clearTranslation() {
        ttsHelper.stopSpeaker()
        binding?.apply {
            outputChip.beGone()
            inputEdt.text?.clear()
            tvCharCounter.text = "${inputEdt.length()}/1100"
            inputEdt.requestFocus()
            viewModel.setTranslationModel(null)
            showNativeAd()
        }
    }

    /**
     * Positions and language objects are swapped together so that each language stays paired with
     * its own position, and then the labels are refreshed.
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

    internal fun updateLanguagesUI() {
        binding?.apply {
            tv1.text = inputLanguage.name
            tv2.text = outputLanguage.name
        }
    }

    override fun onResume() {
        super.onResume()
        // Labels are re-read from the shared language values on every resume, not only after
        // changes made on this screen.
        updateLanguagesUI()
    }

    private fun performTranslation(
        inputText: String
    ) {
        loadingDialog.show()
        viewModel.translateText(
            inputText = inputText,
            inputLanguage.code,
            outputLanguage.code,
            inputLanguage.name,
            outputLanguage.name
        ) {
            // textOutput equal to the NETWORK_ERROR constant marks a failed request, so only a
            // toast is shown and no model is stored.
            if (it.textOutput == TranslationViewModel.NETWORK_ERROR) {
                context?.showToast("Please check your network")
                loadingDialog.dismiss()
            } else {


                // Runs of line breaks collapse into single spaces, so "a\n\nb" becomes "a b". This
                // collapsed text is both stored and displayed.
                val text = it.textOutput.replace("\n+".toRegex(), " ")

                // Id 0 is passed for the new Favourites. The input side keeps the raw textInput
                // and language data from the callback result.
                viewModel.setTranslationModel(
                    Favourites(
                        0,
                        it.textInput,
                        it.lngNameInput,
                        it.lngCodeInput,
                        text,
                        it.lngNameOutput,
                        it.lngCodeOutput
                    )
                )


                loadingDialog.dismiss()
                // Interstitial is shown before every other result
                if (translatorAdCount % 2 == 0) {
                    activity?.showAdmobInterstitial {
                        showResult(text)
                    }
                } else {
                    showResult(text)
                }
            }
        }
    }

    /**
     * Only showResult increments this, so the count advances only when a result is actually shown.
     * Starting at 0 means the first translation goes through the interstitial, the second does
     * not, the third does, and so on.
     */
    private var translatorAdCount = 0


    /**
     * The scroll position is reset to the top and a scrolling movement method is set so long
     * output scrolls inside the view. The small native ad then replaces the large one.
     */
    internal fun showResult(translatedText: String) {
        showLog("translatedText length= ${translatedText.length}")
        translatorAdCount++

        binding?.apply {
            outputChip.isVisible = true
            outputTv.text = translatedText
            outputTv.scrollTo(0, 0)
            outputTv.movementMethod = ScrollingMovementMethod()

            showNativeAd(true)
        }

    }

    /**
     * Holds the last native ad returned by the loader's callback; it is passed back into each
     * later load call.
     */
    private var translatorNativeAd: NativeAd? = null
    /**
     * Exactly one container is made visible and the other is emptied and gone; the default false
     * picks the large one. With the remote flag not equal to 1, the small container becomes gone
     * and the large one only invisible, so the large one keeps its layout space.
     */
    private fun showNativeAd(small: Boolean = false) {
        binding?.apply {
            activity?.let { act ->

                val layout =
                    if (small) R.layout.native_small_layout else R.layout.native_large_layout
                val placeholder =
                    if (small) R.layout.native_placeholder_small_layout else R.layout.native_placeholder_large_layout
                lateinit var adContainer: MaterialCardView

                if (small) {
                    adContainerLarge.apply {
                        removeAllViews()
                        beGone()
                    }
                    adContainerSmall.apply {
                        beVisible()
                    }
                    adContainer = adContainerSmall
                } else {
                    adContainerSmall.apply {
                        removeAllViews()
                        beGone()
                    }
                    adContainerLarge.apply {
                        beVisible()
                    }
                    adContainer = adContainerLarge
                }
                if (remoteConfig.textTranslationNative.value == 1) {
                    act.loadAndShowNativeAd(
                        adContainer,
                        layout,
                        placeholder,
                        act.getTranslatorNativeId(),
                        translatorNativeAd
                    ) { newNativeAd ->
                        translatorNativeAd = newNativeAd
                    }
                } else {
                    if (small) {
                        adContainer.beGone()
                    } else {
                        adContainer.beInvisible()
                    }
                }
            }
        }
    }


    /**
     * Registered as a field initializer, so registration happens while the fragment is being
     * created, as the Activity Result API requires. Both the recognizer and the store fallback
     * intents are launched through this launcher.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                // A missing result list gives "". An empty one makes the lookup throw, and the
                // catch turns that into "". The isNotEmpty check below then drops it.
                val text = try {
                    result.data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                        ?.get(0).orEmpty()
                } catch (e: Exception) {
                    ""
                }
                // Recognized text is inserted at the cursor, and then the translate button is
                // clicked in code, so the same blank check and translation path run. If the input
                // already holds 1100 or more characters, the text is dropped with a toast.
                if (text.isNotEmpty()) {
                    binding?.apply {
                        if (inputEdt.text.toString().length >= 1100) {
                            context?.showToast("Text limit reached!")
                        } else {
                            inputEdt.text.insert(inputEdt.selectionStart, text)
                            btnTranslate.performClick()
                        }
                    }
                }
            }
        }


    override fun onPause() {
        // Speech is stopped before the superclass pause, so nothing keeps talking while the screen
        // is in the background.
        ttsHelper.stopSpeaker()
        super.onPause()
    }

    override fun onDestroyView() {
        // Runs before super.onDestroyView, so clearTranslation's steps happen before the base
        // class tears down the view.
        clearTranslation()
        super.onDestroyView()
    }
}
