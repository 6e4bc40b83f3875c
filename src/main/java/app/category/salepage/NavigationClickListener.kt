/*
 * Click handler that dispatches by actionType: 0 sets a RadioBannerV2 to ListMode.l, 1 forwards a
 * filter click from an empty coupon view holder, and anything else presses back for a navigation
 * fragment.
 */
package app.category.salepage

import android.view.View
import app.order2.ListMode
import com.torlanix.category.newcategory.RadioBannerV2
import com.torlanix.navigationpage.multilayer.MultiLayerNavigationFragment
import coupon.product.viewholder.CouponProductEmptyViewHolder

class NavigationClickListener(val viewHolder: Any, private val actionType: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (actionType) {
            0 -> (viewHolder as RadioBannerV2).setCheckedMode(ListMode.l)
            1 -> {
                (viewHolder as CouponProductEmptyViewHolder).run {
                    listener?.onFilterClick()
                }
            }
            else -> (viewHolder as MultiLayerNavigationFragment).run {
                // Nothing happens once the fragment has no activity.
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
        }
    }
}
