/*
 * Click handler whose actionType picks the work: 0 sets a RadioBannerV2 to ListMode.b, and any
 * other value shows a MemberLoyaltyPointView's switch-card sheet.
 */
package app.category.salepage

import android.view.View
import app.order2.ListMode
import com.torlanix.category.newcategory.RadioBannerV2
import loyaltypoint2.MemberLoyaltyPointView

class ClickActionListener(val viewHolder: Any, private val actionType: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (actionType) {
            // viewHolder must be the type its actionType expects, or the cast throws
            // ClassCastException.
            0 -> (viewHolder as RadioBannerV2).setCheckedMode(ListMode.b)
            else -> {
                (viewHolder as MemberLoyaltyPointView).switchCardSheet?.show(
                    viewHolder.fragment.parentFragmentManager,
                    "SwitchCardBottomSheet"
                )
            }
        }
    }
}
