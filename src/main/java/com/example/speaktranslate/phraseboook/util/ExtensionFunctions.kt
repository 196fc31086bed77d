/*
 * Context extensions that show a short toast and load a drawable into an ImageView by its resource
 * name.
 */
package com.example.speaktranslate.phraseboook.util

import android.content.Context
import android.os.Build
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout

import java.util.Locale

fun Context.showToast(msg: String) {
    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
}

fun Context.showBanner(bannerLayout:FrameLayout,adLayout:ConstraintLayout){
}


fun Context.setImage(drawableName: String, imageView: ImageView) {
    val res = resources
    val resourceId = res.getIdentifier(
        drawableName.lowercase(Locale.ENGLISH),
        "drawable", packageName
    )
    // Below Lollipop, the ImageView is left unchanged.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        imageView.setImageDrawable(resources.getDrawable(resourceId, theme))
    }
}
