/*
 * Shows text recognised from an image beside its translation, reading the source text from the
 * "resultText" intent extra and the language pair from getInputLanguage and getOutputLanguage.
 * onCreate fills the source view, starts translateText, and wires copy and share to
 * translatedResult, which only the translation callback fills. The shared showAd flag limits the
 * interstitial to the first successful translation until the user leaves through onBackPressed.
 * handleNativeAd decides from remote config and connectivity whether the native ad slot is shown.
 */
package com.norsavo.speakandtranslatematerial.ui.activites

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.norsavo.speakandtranslatematerial.R
import com.norsavo.speakandtranslatematerial.ads.loadAndShowNativeAd
import com.norsavo.speakandtranslatematerial.ads.showAdmobInterstitial
import com.norsavo.speakandtranslatematerial.config.getRemoteConfig
import com.norsavo.speakandtranslatematerial.databinding.ActivityOcrResultBinding
import com.norsavo.speakandtranslatematerial.models.TranslatorModel
import com.norsavo.speakandtranslatematerial.ui.viewModels.TranslationViewModel
import com.norsavo.speakandtranslatematerial.utils.beGone
import com.norsavo.speakandtranslatematerial.utils.beVisible
import com.norsavo.speakandtranslatematerial.utils.copyText
import com.norsavo.speakandtranslatematerial.utils.dismissLoadingDialog
import com.norsavo.speakandtranslatematerial.utils.getInputLanguage
import com.norsavo.speakandtranslatematerial.utils.getOutputLanguage
import com.norsavo.speakandtranslatematerial.utils.getResultNativeId
import com.norsavo.speakandtranslatematerial.utils.isInternetConnected
import com.norsavo.speakandtranslatematerial.utils.shareText
import com.norsavo.speakandtranslatematerial.utils.showLoadingDialog
import org.koin.androidx.viewmodel.ext.android.viewModel

class OcrResult : AppCompatActivity() {
    /**
     * Inflated on first use, which is the setContentView call in onCreate; every later access
     * reuses those same views.
     */
    private val binding : ActivityOcrResultBinding by lazy { ActivityOcrResultBinding.inflate(layoutInflater) }
    private val translationViewModel: TranslationViewModel by viewModel()
    /**
     * Stays empty until a translation succeeds, so copy or share tapped earlier, or after a
     * network error, receive an empty string.
     */
    var translatedResult: String = ""

    companion object {
        /**
         * Kept in the companion object, so every OcrResult instance shares it. Only onBackPressed
         * sets it back to true; btnBack, delete and Up all leave through it.
         */
        private var showAd = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        handleNativeAd()
        val textInput = intent.getStringExtra("resultText")

        binding.btnBack.setOnClickListener { onBackPressed() }

        binding.textView24.text = getInputLanguage().name
        binding.textView25.text = getOutputLanguage().name

        binding.scanInput.text = textInput
        binding.scanInput.movementMethod = ScrollingMovementMethod()

        translateText(textInput.toString())

        binding.scanCopy.setOnClickListener {
            copyText(this, translatedResult)
        }
        binding.scanShare.setOnClickListener {
            shareText(this, translatedResult)
        }
        binding.delete.setOnClickListener { onBackPressed() }
    }

    private fun translateText(textInput: String) {
        showLoadingDialog(this)
        // Failure comes back through the same callback, with NETWORK_ERROR placed in textOutput;
        // both branches dismiss the loading dialog opened just above.
        translationViewModel.translateText(
            textInput,
            getInputLanguage().code,
            getOutputLanguage().code,
            getInputLanguage().name,
            getOutputLanguage().name
        ) { translatedResultModel: TranslatorModel ->
            if (translatedResultModel.textOutput == TranslationViewModel.NETWORK_ERROR) {
                Toast.makeText(
                    this@OcrResult,
                    "Please check your network",
                    Toast.LENGTH_LONG
                ).show()
                dismissLoadingDialog()
            } else {
                val input = translatedResultModel.textOutput
                // Each run of one or more line breaks becomes a single space, so "Hello\n\nworld"
                // is shown as "Hello world", and the copied or shared text matches what is
                // displayed.
                val regex = "\n+".toRegex()
                val result = regex.replace(input, " ")
                dismissLoadingDialog()
                translatedResult = result
                binding.scanOutput.text = result
                binding.scanOutput.movementMethod = ScrollingMovementMethod()

                // The interstitial is shown only once until the user leaves this screen
                if (showAd) {
                    showAd = false
                    this@OcrResult.showAdmobInterstitial()
                }
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        // onBackPressed has already called finish; the super result is still returned to the
        // framework.
        return super.onSupportNavigateUp()
    }

    override fun onBackPressed() {
        // Resetting here lets the next OcrResult screen show its interstitial again after a
        // successful translation.
        showAd = true
        // finish is called directly instead of super.onBackPressed, so back, Up, btnBack and
        // delete all just close this screen.
        finish()
    }

    private fun handleNativeAd() {
        // Loads only when the remote value is exactly 1 and a connection exists; any other value,
        // or being offline, hides the container.
        if (getRemoteConfig().ocrResultNative.value == 1
            && isInternetConnected(this@OcrResult)
        ) {
            binding.nads.beVisible()
            this@OcrResult.loadAndShowNativeAd(
                frameLayout = binding.nads,
                adLayout = R.layout.native_small_layout,
                loaderLayout = R.layout.native_placeholder_small_layout,
                id = getResultNativeId(this@OcrResult)
            )
        } else {
            binding.nads.beGone()
        }
    }
}
