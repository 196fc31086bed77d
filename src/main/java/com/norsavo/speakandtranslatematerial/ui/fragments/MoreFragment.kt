/*
 * Wires the More tab's rows to the favourites, history and notification screens, the rating dialog
 * and a share of the app's store link, then fills the native ad slot. The ad is shown only when
 * remote config enables it, and the loaded ad is kept in a field across calls.
 */
package com.norsavo.speakandtranslatematerial.ui.fragments

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.google.android.gms.ads.nativead.NativeAd
import com.norsavo.speakandtranslatematerial.R
import com.norsavo.speakandtranslatematerial.ads.loadAndShowNativeAd
import com.norsavo.speakandtranslatematerial.config.remoteConfig
import com.norsavo.speakandtranslatematerial.databinding.FragmentMoreBinding
import com.norsavo.speakandtranslatematerial.ui.activites.FavouritesActivity
import com.norsavo.speakandtranslatematerial.ui.activites.HistoryActivity
import com.norsavo.speakandtranslatematerial.ui.activites.MainActivity
import com.norsavo.speakandtranslatematerial.ui.activites.NotificationActivity
import com.norsavo.speakandtranslatematerial.utils.beGone
import com.norsavo.speakandtranslatematerial.utils.beVisible
import com.norsavo.speakandtranslatematerial.utils.getMoreNativeId
import com.norsavo.speakandtranslatematerial.utils.shareText

/**
 * The More tab of the bottom navigation: favourites, history, notification, rating and sharing.
 */
class MoreFragment : BaseFragment<FragmentMoreBinding>(FragmentMoreBinding::inflate) {

    /**
     * Passed to loadAndShowNativeAd on each call and replaced by the ad its callback returns. It
     * lives as long as the fragment, not just its view.
     */
    private var moreNativeAd: NativeAd? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // binding is set between onCreateView and onDestroyView, so it is non-null here.
        binding?.apply {
            clFavorite.setOnClickListener { open(FavouritesActivity::class.java) }
            clHistory.setOnClickListener { open(HistoryActivity::class.java) }
            clNotification.setOnClickListener { open(NotificationActivity::class.java) }
            // MainActivity's rating dialog, offered here without the exit button.
            clRateUs.setOnClickListener {
                (activity as? MainActivity)?.ratingDialog?.showDialog(false)
            }
            clShare.setOnClickListener {
                // context is null once the fragment is detached, and then nothing is shared. The
                // shared text is the app's own web store link.
                context?.let {
                    shareText(
                        it,
                        "https://play.google.com/store/apps/details?id=${it.packageName}"
                    )
                }
            }
        }
        showNativeAd()
    }

    /**
     * Takes the activity class to start and does nothing when the fragment has no context.
     */
    private fun open(screen: Class<*>) {
        context?.let { startActivity(Intent(it, screen)) }
    }

    private fun showNativeAd() {
        binding?.apply {
            // Any value other than 1 hides the slot.
            if (remoteConfig.moreNative.value == 1) {
                nads.beVisible()
                // With no activity attached, the slot stays visible but nothing is loaded into it.
                activity?.let {
                    loadAndShowNativeAd(
                        it,
                        nads,
                        R.layout.native_medium_layout,
                        R.layout.native_placeholder_medium_layout,
                        it.getMoreNativeId(),
                        moreNativeAd
                    ) { newNativeAd ->
                        moreNativeAd = newNativeAd
                    }
                }
            } else {
                nads.beGone()
            }
        }
    }
}
