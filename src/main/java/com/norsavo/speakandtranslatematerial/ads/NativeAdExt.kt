/*
 * Only forwards its arguments, so placeholder, loading and failure handling all live in the plain
 * function.
 */
package com.norsavo.speakandtranslatematerial.ads

import android.app.Activity
import android.widget.FrameLayout
import com.google.android.gms.ads.nativead.NativeAd

/**
 * Extension form of loadAndShowNativeAd (NativeAdLoader.kt), with this activity as host.
 */
fun Activity.loadAndShowNativeAd(
    frameLayout: FrameLayout,
    adLayout: Int,
    loaderLayout: Int,
    id: String,
    nativeAd: NativeAd? = null,
    callback: ((NativeAd) -> Unit)? = null
) {
    // Seven positional arguments fit only the plain function, so this call does not recurse into
    // the extension.
    loadAndShowNativeAd(this, frameLayout, adLayout, loaderLayout, id, nativeAd, callback)
}
