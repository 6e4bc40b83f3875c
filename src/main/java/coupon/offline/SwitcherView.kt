/*
 * A centered tab made of a title text and an icon text, both inflated from a layout and colored as
 * selected or unselected. setTexts loads both strings and then resets the colors to unselected, so
 * a caller that wants the tab marked as selected must call setSelectedColors after setTexts.
 */
package coupon.offline

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import app.coupon4.CouponColors
import app.coupon4.CouponIds
import app.coupon4.CouponLayoutResources
import app.image.lazyFindView
import app.salepage3.ThemeColorManager

class SwitcherView(context: Context) : LinearLayout(context, null, 0) {
    private val title by lazyFindView<TextView>(CouponIds.switcher_text)
    private val icon by lazyFindView<TextView>(CouponIds.switcher_icon)

    init {
        LayoutInflater.from(context)
            .inflate(CouponLayoutResources.coupon_offline_barcode_switcher, this, true)
        gravity = Gravity.CENTER
    }

    fun setSelectedColors() {
        // The selected color is the theme's primary button background color, the same color
        // ExchangeCodeView uses to tint its copy button.
        title.setTextColor(ThemeColorManager.getInstance().primaryButtonBgColor)
        icon.setTextColor(ThemeColorManager.getInstance().primaryButtonBgColor)
    }

    fun setUnselectedColors() {
        // The unselected color is resolved against a fresh theme from resources.newTheme() rather
        // than the context's theme, and both texts get the same color.
        title.setTextColor(
            resources.getColor(
                CouponColors.coupon_offline_use_unselected_tab,
                resources.newTheme()
            )
        )
        icon.setTextColor(
            resources.getColor(
                CouponColors.coupon_offline_use_unselected_tab,
                resources.newTheme()
            )
        )
    }

    fun setTexts(@StringRes textResourceId: Int, @StringRes iconResourceId: Int) {
        title.text = context.getString(textResourceId)
        icon.text = context.getString(iconResourceId)
        setUnselectedColors()
    }
}
