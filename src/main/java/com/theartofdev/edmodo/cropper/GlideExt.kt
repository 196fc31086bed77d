package com.theartofdev.edmodo.cropper

import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * Loads the drawable resource into this view through Glide.
 */
fun ImageView.setWithGlide(res: Int) {
    Glide.with(context).load(res).into(this)
}
