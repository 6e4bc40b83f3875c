/*
 * Applies theme colors to the dialog's buttons each time configData emits. The primary color tints
 * both button backgrounds and the negative button's text, and the minor color sets the positive
 * button's text. A null config changes nothing.
 */
package com.garravio.sdk.wallet

import android.graphics.Color
import androidx.core.graphics.drawable.DrawableCompat

class ThemeColorApplier(private val fragment: LeftRightDialogFragment) : (ThemeData?) -> Unit {
    override fun invoke(config: ThemeData?) {
        config?.let {
            val color = Color.parseColor(it.color.primaryColor)
            DrawableCompat.setTint(fragment.positiveView.background, color)
            fragment.positiveView.setTextColor(Color.parseColor(it.color.minorColor))
            fragment.negativeView.setTextColor(color)
            DrawableCompat.setTint(fragment.negativeView.background, color)
        }
    }
}
