/*
 * Tints the custom icon image once the loader reports success. Top-bar sections use the given hex
 * color, or the theme's sub color when it is null or empty.
 */
package app.customui.topbar2

import android.graphics.Color
import app.salepage3.ThemeColorManager
import com.squareup.picasso.Callback

class IconColorCallback(
    private val isActiveColor: Boolean,
    private val colorHex: String?,
    private val iconView: CustomUIBarIconView
) : Callback {

    override fun onSuccess() {
        // isActiveColor carries setup's needActiveColor, so the icon-font path's color rules apply
        // here too.
        if (isActiveColor) {
            if (colorHex != null && colorHex.isNotEmpty()) {
                iconView.customIconView
                    .setColorFilter(
                        Color.parseColor(colorHex)
                    )
            } else {
                iconView.customIconView.setColorFilter(ThemeColorManager.getInstance().subThemeColor)
            }
        } else {
            // Other sections tint only when colorHex is non-empty.
            if (colorHex != null && colorHex.isNotEmpty()) {
                iconView.customIconView
                    .setColorFilter(Color.parseColor(colorHex))
            }
        }
    }

    /**
     * A failed load applies no color filter.
     */
    override fun onError(e: Exception?) {
    }
}
