/*
 * Turns a picture from the camera or the gallery into recognised text and shows it in a dialog
 * whose Translate button opens OcrResult with that text. Both pickers end in recogniseText, which
 * shows the loading dialog, runs on-device text recognition and passes any non-blank result to
 * showResultDialog. photoUri is shared between openCamera and the takePicture callback, and is
 * kept across recreation through the saved state. resultDialog tracks the one open result dialog
 * so that a new result or onDestroy can dismiss it.
 */
package com.norsavo.speakandtranslatematerial.ui.activites

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import com.norsavo.speakandtranslatematerial.R
import com.norsavo.speakandtranslatematerial.databinding.ResultDialogBinding
import com.norsavo.speakandtranslatematerial.utils.callFromCameraActivity
import com.norsavo.speakandtranslatematerial.utils.dismissLoadingDialog
import com.norsavo.speakandtranslatematerial.utils.showLoadingDialog
import com.norsavo.speakandtranslatematerial.utils.showToast
import java.io.File

/**
 * The camera tab: a picture from the camera app or the gallery, its text found by text
 * recognition, shown in the result dialog, whose Translate button opens OcrResult.
 */
class CameraActivity : AppCompatActivity() {

    private var photoUri: Uri? = null
    private var resultDialog: Dialog? = null

    /**
     * TakePicture reports only whether the picture was saved, so the image location comes from
     * photoUri, set in openCamera before the launch.
     */
    private val takePicture =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { saved ->
            val uri = photoUri
            if (saved == true && uri != null) recogniseText(uri)
        }

    private val pickImage =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
            uri?.let { recogniseText(it) }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_camera)
        // Restored so that a takePicture result delivered after the activity is recreated still
        // finds the file; a fresh start leaves it null.
        photoUri = savedInstanceState?.getParcelable(KEY_PHOTO_URI)

        findViewById<Button>(R.id.btnCapture).setOnClickListener { openCamera() }
        findViewById<Button>(R.id.btnGallery).setOnClickListener { openGallery() }
        findViewById<Button>(R.id.btnBack).setOnClickListener { finish() }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(KEY_PHOTO_URI, photoUri)
    }

    /** The camera app writes the picture to a file of ours, shared through the FileProvider. */
    private fun openCamera() {
        // getExternalFilesDir returns null when shared storage is unavailable, so the camera is
        // never launched without a file to write to.
        val directory = getExternalFilesDir("")
        if (directory == null) {
            showToast(this, "Storage is not available")
            return
        }
        try {
            // Each capture uses the same file name, so a new picture overwrites the previous one.
            // getUriForFile throws IllegalArgumentException when the provider does not serve this
            // file, which the second catch handles.
            val uri = FileProvider.getUriForFile(
                this,
                "$packageName.fileprovider",
                File(directory, PHOTO_FILE_NAME)
            )
            photoUri = uri
            takePicture.launch(uri)
        } catch (e: ActivityNotFoundException) {
            showToast(this, "No camera app found")
        } catch (e: IllegalArgumentException) {
            showToast(this, "Could not prepare the picture file")
        }
    }

    private fun openGallery() {
        try {
            pickImage.launch("image/*")
        } catch (e: ActivityNotFoundException) {
            showToast(this, "No gallery app found")
        }
    }

    private fun recogniseText(uri: Uri) {
        // fromFilePath can throw when the content cannot be read or decoded, so any exception ends
        // here with a toast and no loading dialog.
        val image = try {
            InputImage.fromFilePath(this, uri)
        } catch (e: Exception) {
            showToast(this, "Could not open the picture")
            return
        }
        showLoadingDialog(this)
        TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS).process(image)
            .addOnSuccessListener { text ->
                dismissLoadingDialog()
                // Trimming means a result of only whitespace counts as no text found.
                val result = text.text.trim()
                if (result.isEmpty()) {
                    showToast(this, "No text found")
                } else {
                    showResultDialog(result)
                }
            }
            .addOnFailureListener {
                dismissLoadingDialog()
                showToast(this, "Text recognition failed, please try again")
            }
    }

    private fun showResultDialog(result: String) {
        // The recognition callback can arrive after the activity has begun finishing, and a dialog
        // must not be shown for a closing window.
        if (isFinishing) return
        // Only one result dialog stays open; a second recognition replaces the first.
        resultDialog?.dismiss()
        val dialogBinding = ResultDialogBinding.inflate(layoutInflater)
        val dialog = MaterialAlertDialogBuilder(this).setView(dialogBinding.root).create()
        resultDialog = dialog

        dialogBinding.textResult.text = result
        dialogBinding.closeDialog.setOnClickListener { dialog.dismiss() }
        dialogBinding.translate.setOnClickListener {
            dialog.dismiss()
            // The recognised text travels under the "resultText" extra.
            startActivity(
                Intent(this, OcrResult::class.java).putExtra("resultText", result)
            )
        }
        dialog.show()
    }

    /** MainActivity goes back to the conversation tab when this screen closes. */
    override fun finish() {
        callFromCameraActivity = true
        super.finish()
    }

    override fun onDestroy() {
        // Both dialogs are dismissed here so that neither outlives the activity's window.
        resultDialog?.dismiss()
        resultDialog = null
        dismissLoadingDialog()
        super.onDestroy()
    }

    companion object {
        private const val KEY_PHOTO_URI = "photoUri"
        private const val PHOTO_FILE_NAME = "camera_picture.jpg"
    }
}
