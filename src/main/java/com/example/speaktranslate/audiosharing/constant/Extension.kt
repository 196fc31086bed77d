/*
 * Context extensions for store rating, file deletion with toast feedback, drawable lookup by name,
 * and audio sharing. shareAudioFile clears old MP3s from the audioFiles directory, builds a
 * timestamped output path and, on a Default-dispatcher coroutine, calls converting, which encodes
 * the input to MP3 and then calls share to send it in an ACTION_SEND intent through the app's
 * FileProvider. Conversion and sharing therefore run off the main thread, which is why share posts
 * its toast to the main looper.
 */
package com.example.speaktranslate.audiosharing.constant

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.ImageView
import android.widget.Toast
import androidx.core.content.FileProvider
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import jaygoo.library.converter.Mp3Converter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun Context.rateUs() {
    val uri: Uri = Uri.parse("https://play.google.com/store/apps/details?id=${packageName}")
    val goToMarket = Intent(Intent.ACTION_VIEW, uri)
    startActivity(goToMarket)
}

/**
 * Returns true whenever the file existed, even if the delete failed, so only the toast tells the
 * two apart; it returns false only when nothing is at the path.
 */
fun Context.deleteAudioFile(path: String): Boolean {
    val file = File(path)
    if (file.exists()) {
        if (file.delete()) {
            Toast.makeText(this, "File Deleted!", Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(this, "File not Deleted!", Toast.LENGTH_SHORT).show()
        }
        return true
    } else {
        Toast.makeText(this, "File not Found!", Toast.LENGTH_SHORT).show()
    }
    return false
}

fun showInterstitial() {
}

/**
 * Lowercases with Locale.ENGLISH so the device locale cannot change the resource name;
 * getIdentifier returns 0 for an unknown name, which makes getDrawable throw
 * Resources.NotFoundException.
 */
fun Context.setImage(drawableName: String, imageView: ImageView) {
    imageView.setImageDrawable(
        this.resources.getDrawable(
            this.resources.getIdentifier(
                drawableName.lowercase(Locale.ENGLISH),
                "drawable",
                this.packageName
            ), this.theme
        )
    )
}


private fun Context.converting(input: String, output: String, isWhatsApp: Boolean) {
    // The rates scale with pitch. Pitch 1.0 gives 11000 and 10800, pitch 0.7 gives 7700 and 7560.
    Mp3Converter.init((ConstantsA.pitch * 11000).toInt(), 1, 2, (ConstantsA.pitch * 10800).toInt(), 512, 0);
    // Runs synchronously on the calling thread, so share starts only after the MP3 file has been
    // written.
    Mp3Converter.convertMp3(input, output)
    Mp3Converter.getConvertBytes()
    share(output, isWhatsApp)
}

private fun Context.share(path: String, isWhatsApp: Boolean) {
    val shareIntent = Intent()
    // A content URI of the app's FileProvider, which the receiving app can open with the grant below.
    val contentUri: Uri = FileProvider.getUriForFile(this, "$packageName.fileprovider", File(path))
    shareIntent.action = Intent.ACTION_SEND
    shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri)
    shareIntent.type = "audio/*"
    shareIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
    shareIntent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        shareIntent.addFlags(Intent.FLAG_GRANT_PREFIX_URI_PERMISSION)
    }
    try {
        val pm: PackageManager = packageManager
        // Without the checked package installed, a toast is shown and the intent is still started
        // with no package set, so any app that accepts audio may receive it.
        if (isWhatsApp) {
            if (isPackageInstalled(pm)) {
                shareIntent.setPackage("com.whatsapp")
            } else {
                Log.d("NOTHINH_FOUND", "WhatsApp Not Installed")
                // This code runs on a background coroutine thread, so the toast is posted to the
                // main looper.
                Handler(Looper.getMainLooper()).post { Toast.makeText(applicationContext, "WhatsApp Not Installed", Toast.LENGTH_SHORT).show() }
            }
        }
        startActivity(shareIntent)
    } catch (e: Exception) {
    }
}

private fun isPackageInstalled(packageManager: PackageManager): Boolean {
    var found = true
    try {
        // getPackageInfo throws NameNotFoundException when the package is absent; that is the only
        // path to false.
        packageManager.getPackageInfo("com.whatsapp", 0)
    } catch (e: PackageManager.NameNotFoundException) {
        found = false
    }
    return found
}

fun Context.shareAudioFile(path: String, isWhatsApp: Boolean) {

    val c = Calendar.getInstance()
    val dateformat = SimpleDateFormat("dd-MMM-yyyy HH.mm.ss", Locale.getDefault())
    val date = dateformat.format(c.time)

    val mediaStorageDir = File(ConstantsA.filePath(applicationContext).path)
    Log.e("this_", "File ${mediaStorageDir.path}")
    // Remove previously converted files before creating a new one
    if (mediaStorageDir.exists()) {
        for (file in mediaStorageDir.listFiles()!!) {
            Log.e("this_", "Files ${file.path}")
            if (file.path.endsWith(".mp3")) {
                Log.e("this_", "yes_" + " " + file.path)
                file.delete()
            }
        }
        // This succeeds only when the directory is now empty, meaning it held nothing but .mp3
        // files; the block below recreates the directory in either case.
        mediaStorageDir.delete()
    }

    if (!mediaStorageDir.exists()) {
        mediaStorageDir.mkdirs()
    }

    val mediaFile = File(mediaStorageDir, "$date.mp3");
    val outputPath = mediaFile.path;

    CoroutineScope(Dispatchers.Default).launch {
        converting(path, outputPath, isWhatsApp)
    }
}
