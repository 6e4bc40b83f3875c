/*
 * Applies wallet theming to the instalment screen's buttons and description. Given non-null
 * ThemeData, it tints the confirm, continue and cancel backgrounds with the primary colour and
 * sets their text colours. It also fills the description template with the wallet name.
 */
package com.garravio.sdk.wallet

import android.graphics.Color
import android.widget.TextView
import androidx.core.graphics.drawable.DrawableCompat

class InstalmentStyleBinder(
    private val confirmTextView: TextView,
    private val continueConfirmTextView: TextView,
    private val cancelTextView: TextView,
    private val descriptionTextView: TextView,
    private val fragment: OpenInstalmentFragment
) :
    Function1<ThemeData?, Unit> {
    override fun invoke(theme: ThemeData?) {
        // A null theme leaves every view as laid out.
        theme?.let {
            // Color.parseColor throws IllegalArgumentException for a colour string it cannot
            // parse.
            val primaryColor = Color.parseColor(theme.color.primaryColor)
            DrawableCompat.setTint(confirmTextView.background, primaryColor)
            DrawableCompat.setTint(continueConfirmTextView.background, primaryColor)
            // Filled buttons take the minor colour for text, while cancel uses the primary colour
            // for both text and tint.
            confirmTextView.setTextColor(Color.parseColor(theme.color.minorColor))
            continueConfirmTextView.setTextColor(Color.parseColor(theme.color.minorColor))
            cancelTextView.setTextColor(primaryColor)
            DrawableCompat.setTint(cancelTextView.background, primaryColor)
            descriptionTextView.text = String.format(
                fragment.getString(R.string.open_instalment_description),
                theme.walletName
            )
        }
    }
}
