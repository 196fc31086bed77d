/*
 * Couples one instance-level speech helper with a companion object of shared utilities and
 * process-wide settings. An instance builds its SpeechText in forSpeakSaveInitialization, which
 * must run before forSpeakAndSaveSpeak or forSpeakAndSave, since both read the lateinit field.
 * Speech calls read the companion's mutable speed and pitch at call time, so changing them affects
 * the next utterance. The companion's static helpers hand text or audio to other apps through
 * intents or the clipboard. Its vars hold the current language choices for translation, chat and
 * phrase book screens, shared by every caller in the process.
 */
package com.example.speaktranslate.phraseboook.helper

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.widget.Toast
import androidx.core.content.FileProvider
import com.example.speaktranslate.phraseboook.util.SpeechText
import java.io.File

class Constants {
    /**
     * Assigned only in forSpeakSaveInitialization; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var speakForSave: SpeechText

    /**
     * Replaces any earlier SpeechText, so calling it again rebinds speech to the new activity and
     * output code.
     */
    fun forSpeakSaveInitialization(outputCode: String, context: Activity) {
        speakForSave = SpeechText(context, outputCode)
    }

    /**
     * Forwards the text with the companion's current speed (0.7 by default) and pitch (1.0 by
     * default) to SpeechText.onStart; save is passed straight through unchecked.
     */
    fun forSpeakAndSaveSpeak(textForSpeak: String, outputCode: String, save: Boolean) {
        speakForSave.onStart(textForSpeak, speed, pitch, outputCode, save)

    }

    fun ttsSpeaking() {

    }

    /**
     * Returns the same instance that forSpeakAndSaveSpeak uses, so callers act on one shared
     * speech engine.
     */
    fun forSpeakAndSave(): SpeechText {
        return speakForSave
    }


    companion object {
        /**
         * Lives in the companion, so one value is seen by every screen in the process until it is
         * reassigned or the process restarts.
         */
        var shouldShowAd = true
        /**
         * Builds a plain-text ACTION_SEND intent and wraps it in a chooser so the user picks the
         * target app; a null text puts a null extra on the intent.
         */
        fun shareText(text: String?, context: Context) {
            try {
                val sharingIntent = Intent()
                sharingIntent.action = Intent.ACTION_SEND
                sharingIntent.putExtra(Intent.EXTRA_TEXT, text)
                sharingIntent.type = "text/plain"
                context.startActivity(
                    Intent.createChooser(
                        sharingIntent,
                        "Share text to.."
                    )
                )
            } catch (e: Exception) {
                // Any failure while launching, such as no activity able to handle the intent, is
                // only logged, and the call returns normally.
                e.printStackTrace()
            }

        }

        fun shareWhatsAppText(text: String?, context: Context) {
            try {
                val sharingIntent = Intent()
                sharingIntent.action = Intent.ACTION_SEND
                sharingIntent.putExtra(Intent.EXTRA_TEXT, text)
                // Limits the send to one package, unlike shareText, which offers every matching
                // app.
                sharingIntent.setPackage("com.whatsapp")
                sharingIntent.type = "text/plain"
                context.startActivity(
                    Intent.createChooser(
                        sharingIntent,
                        "Share text to.."
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        /**
         * Replaces the current clipboard content with the text under the label "Copied Text" and
         * confirms with a short toast; nothing is caught, so failures reach the caller.
         */
        fun copyText(text: String?, context: Context) {
            val clipboard = context
                .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val myClip =
                ClipData.newPlainText("Copied Text", text)
            clipboard
                .setPrimaryClip(myClip)
            Toast.makeText(
                context,
                "Text copied", Toast.LENGTH_SHORT
            ).show()

        }

        /**
         * Turns a local file path into a content URI and shares it as audio through a chooser.
         */
        fun shareAudioFile(path: String, context: Context) {
            val shareIntent = Intent()

            // The authority must match a FileProvider declared in the manifest, and the file must
            // lie under one of its configured paths, otherwise getUriForFile throws
            // IllegalArgumentException, which this method does not catch.
            val contentUri = FileProvider.getUriForFile(
                context,
                "androidx.multidex.provider",
                File(path)
            )
            shareIntent.action = Intent.ACTION_SEND
            // Resolves against the intent as built so far, which has its action but not yet its
            // type or stream extra.
            val resInfoList: List<ResolveInfo> =
                context.packageManager
                    .queryIntentActivities(
                        shareIntent,
                        PackageManager.MATCH_DEFAULT_ONLY
                    )

            for (resolveInfo in resInfoList) {
                val packageName: String = resolveInfo.activityInfo.packageName
                // Grants both read and write on the URI to each resolved package, so whichever app
                // is chosen can open the file.
                context.grantUriPermission(
                    packageName,
                    contentUri,
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                            or Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
            }
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri)
            shareIntent.type = "audio/*"
            // Also puts the read grant on the intent itself, so the receiving activity gets access
            // through the intent too.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            context.startActivity(
                Intent.createChooser(
                    shareIntent,
                    "Share File to.."
                )
            )

        }

        /**
         * Opens the store listing for this app's own package; nothing is caught, so a missing
         * handler raises an exception to the caller.
         */
        fun rateUs(context: Context) {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + context.packageName)
                )
            )
        }

        const val subscriptionViewIntent = "subscriptionView"
        const val notificationTitle = "notificationTitle"
        const val notificationImage = "notificationImage"
        const val notificationDetails = "notificationDetails"
        const val notificationShow = "notificationShow"
        const val notificationData = "notificationData"
        const val lastInputLanguageTranslation = "lastInputLanguageTranslation"
        const val lastOutputLanguageTranslation = "lastOutputLanguageTranslation"
        const val lastInputLanguageSpeakTranslation = "lastInputLanguageSpeakTranslation"
        const val showAd = "showAd"

        /**
         * Has no default, so it must be assigned before any read, unlike the other language
         * fields, which start empty or at a default.
         */
        lateinit var outputLanguageName: String
        var inputLanguageCode = ""
        var inputLanguageName = ""
        var lastInputLanguagePosition = 0
        var lastOutputLanguagePosition = 0
        /**
         * The output code starts at "eng" while the input code starts empty.
         */
        var outputLanguageCode = "eng"
        const val translateType = "type"
        const val openOffline = "openOffline"
        const val dictionaryLink = "https://googledictionaryapi.eu-gb.mybluemix.net/"
        const val subscriptionIntent = 20
        const val resultInputText = "inputText"
        const val resultTranslation = "translation"
        const val Speech = "speech"
        const val Pitch = "pitch"
        const val childLayout = "childLayout"
        const val yes = "yes"
        const val dictionaryData = "dictionaryData"
        const val adPurchaseID = "stu_unlock_removeliveads"
        const val isFirst = "isFirstTime"
        const val rateUsCount = "RateUS"
        const val preferenceName = "SpeakAndTranslate"
        const val preferenceMode = 0
        /**
         * Read by forSpeakAndSaveSpeak on every call; because these are process-wide, a change
         * made on one screen applies everywhere.
         */
        var pitch: Float = 1.0f
        var speed: Float = 0.7f
        const val billingKey =
            "YOUR_BILLING_PUBLIC_KEY"
        const val isPhraseBookOpened = "isPhraseBookOpened"
        const val isLanguageSelectedPhraseBook = "isLanguageSelectedPhraseBook"
        const val phraseBookCategory = "phraseBookCategory"

        const val phraseBookDetailsData = "phraseBookDetailsData"

        /**
         * The request codes 15, 17 and 12 are distinct, so activity results can be told apart by
         * code.
         */
        const val SpeechRequestCode = 15


        const val SpeechRequestCodeChat = 17
        const val ORCRequestCode = 12
        /**
         * Starts at -1 and is shared across the whole process.
         */
        var chatId = -1
        const val lastInputLanguageChat = "lastInputLanguageChat"
        const val lastOutputLanguageChat = "lastOutputLanguageChat"
        const val lastChatId = "lastChatId"


        /**
         * Phrase book language state is kept apart from the translation fields above, so a choice
         * made in one screen leaves the other untouched.
         */
        var inputLanguageNamePhraseBook = ""
        var outputLanguageNamePhraseBook = ""
        var inputLanguageCodePhraseBook = ""
        var lastInLanguagePhraseBook = 0
        var lastOutLanguagePhraseBook = 0
        var outputLanguageCodePhraseBook = ""

        const val handWrittenSubscriptionId = "stu_sub_speakinno"

        const val monthlySubscriptionId = "stu_sub_speakinno_packagemonthly"
        const val sixMonthlySubscriptionId = "stu_sub_speakinno_packagesixmonths"
        const val yearSubscriptionId = "stu_sub_speakinno_packageyearly"

        const val OCRSubscriptionId = "stu_sub_speakinno_paidocrfeature"

        const val adRemove = "adRemove"
        const val lastInputLanguagePhraseBook = "lastInputLanguagePhraseBook"
        const val lastOutputLanguagePhraseBook = "lastOutputLanguagePhraseBook"
    }
}
