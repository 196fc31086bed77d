/*
 * Shows a one-step MaterialIntroView highlight around a target view, using the given text, usage
 * id, dot animation choice and listener. All other settings are fixed: a rectangular shape,
 * centered minimum focus, no icon, fade animation and a 300 ms delay.
 */
package com.example.speaktranslate.audiosharing.util

import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import co.mobiwise.materialintro.animation.MaterialIntroListener
import co.mobiwise.materialintro.shape.Focus
import co.mobiwise.materialintro.shape.FocusGravity
import co.mobiwise.materialintro.shape.ShapeType
import co.mobiwise.materialintro.view.MaterialIntroView

class IntroView (
    private val context: Context,
    ) {

    fun showIntro(
        targetView: View?,
        infoText: String?,
        usageId: String?,
        enableDotAnim: Boolean,
        listener: MaterialIntroListener
        ) {
        // The constructor context must be an AppCompatActivity; any other Context makes this cast
        // throw ClassCastException.
        MaterialIntroView.Builder(context as AppCompatActivity)
            .enableDotAnimation(enableDotAnim)
            .enableIcon(false)
            .setFocusGravity(FocusGravity.CENTER)
            .setFocusType(Focus.MINIMUM)
            .setDelayMillis(300)
            .enableFadeAnimation(true)
            .performClick(true)
            .setInfoText(infoText)
            .setShape(ShapeType.RECTANGLE)
            .setTarget(targetView)
            .performClick(true)
            .setListener(listener)
            .setUsageId(usageId)
            .show()
    }
}
