/*
 * Sends a click to one of several targets chosen by kind. The target must have the type that kind
 * expects, or the cast throws ClassCastException.
 */
package app.category.tagcategory

import android.view.View
import com.torlanix.category.tagcategory.TagCategoryFragment
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerActivity
import com.torlanix.search.result.orderv2.OrderBottomSheetDialogFragment
import app.coupon5.CouponDetailView

class TagCategoryClickListener(
    private val target: Any,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            // Kind 0 opens the order bottom sheet for the tag category fragment.
            // TagCategoryOrderListener receives the chosen order, and the current order type is
            // preselected.
            0 -> {
                val fragment = target as TagCategoryFragment
                val dialog = OrderBottomSheetDialogFragment(2, false)
                dialog.orderTypeHolder = TagCategoryOrderListener(fragment)
                dialog.show(fragment.childFragmentManager, "TagOrder")
                dialog.selectedOrderType = fragment.viewModel.getCategory().orderType
            }
            1 -> {
                val activity = target as MemberCardManagerActivity
                activity.handleBackNavigation()
            }
            // Kind 2 retries through the coupon detail view's presenter. Any other kind runs the
            // target as a function with no arguments.
            2 -> (target as CouponDetailView).presenter.onRetry()
            else -> (target as () -> Unit).invoke()
        }
    }
}
