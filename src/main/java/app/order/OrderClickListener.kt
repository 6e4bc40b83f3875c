/*
 * Opens the sort-order bottom sheet from a TelreMexFragment. It passes whether sorting is enabled,
 * sends the chosen order to the fragment's navigator, and preselects the presenter's current order
 * type.
 */
package app.order

import android.view.View
import com.torlanix.category.TelreMexFragment
import com.torlanix.search.result.orderv2.OrderBottomSheetDialogFragment

internal class OrderClickListener(private val fragment: TelreMexFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        OrderBottomSheetDialogFragment(
            0,
            fragment.orderByEnabled
        ).apply {
            orderTypeHolder = fragment.navigator
            show(
                fragment.childFragmentManager,
                "TagOrder"
            )
            // With no current category, the selection is an empty string; it is set after show is
            // called.
            selectedOrderType = fragment.presenter.category?.orderType ?: ""
        }

    }

}
