/*
 * Opens the order bottom sheet with the stored order type preselected. A chosen OrderItem is
 * routed to the callback through AddToCartCallback.
 */
package productbrand.category.ui

import androidx.appcompat.app.AppCompatActivity
import app.order2.OrderItem
import app.order.AddToCartCallback
import com.torlanix.category.SalePageOrder
import com.torlanix.search.result.orderv2.OrderBottomSheetDialogFragment

class OrderSheetOpener(
    private val isSortEnabled: () -> Boolean,
    private val activity: AppCompatActivity,
    private val orderStore: SalePageOrder,
    private val onSelected: (OrderItem) -> Unit
) : () -> Unit {
    override fun invoke() {
        // isSortEnabled is evaluated again on each opening, so the sheet gets the flag's value at
        // that moment.
        val orderDialog = OrderBottomSheetDialogFragment(3, isSortEnabled()).apply {
            orderTypeHolder = AddToCartCallback(onSelected)
            selectedOrderType = orderStore.orderType
        }
        orderDialog.show(activity.supportFragmentManager, "order")
    }
}
