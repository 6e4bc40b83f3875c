package app.coupon.product

import android.view.View
import com.torlanix.module.coupon.ui.product.CouponProductFragment
import app.navigation3.PageRoutes
import settings.viewholder.SettingTextViewHolder

/**
 * type 0 opens the homepage from a CouponProductFragment; any other type reports the click of a
 * SettingTextViewHolder. A mismatched target throws on the cast.
 */
internal class FragmentClickListener(val target: Any?, val type: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when(type) {
            0 -> {
                val fragment = target as CouponProductFragment
                PageRoutes.navigateHomepage(fragment.context)
            }
            else -> {
                // The e-mail language row: the settings listener opens the language switch page.
                (target as SettingTextViewHolder<*>).listener.onSwitchCynoMexClick()
            }
        }
    }
}
