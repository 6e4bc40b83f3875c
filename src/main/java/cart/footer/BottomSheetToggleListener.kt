/*
 * Toggles the footer's bottom sheet on click. An expanded sheet is hidden or collapsed. Otherwise
 * the scrim is filled with the given data and set as the sheet content, made visible, the expand
 * callback is run, and the sheet is set to expanded.
 */
package cart.footer

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import shipping.area.ShippingAreaListViewDataWrapper as ShippingAreaListViewData
class BottomSheetToggleListener(
    private val overseaShippingListItemView: ShippingFooter,
    private val data: ShippingAreaListViewData,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Any state other than expanded, including collapsed or hidden, takes the opening branch.
        val isExpanded = overseaShippingListItemView.overseaSheetDialog.behavior.state == BottomSheetBehavior.STATE_EXPANDED
        val dialog = overseaShippingListItemView.overseaSheetDialog
        if (isExpanded) {
            dialog.hideOrCollapse()
        } else {
            overseaShippingListItemView.sheetScrim.also {
                it.setData(data)
                dialog.setContent(it)
            }

            dialog.visibility = View.VISIBLE
            dialog.onExpandedListener?.invoke()
            dialog.visibility = View.VISIBLE
            // 3 is the expanded state
            dialog.behavior.setState(3)
        }
    }

}
