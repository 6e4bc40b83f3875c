/*
 * Handles a chosen shipping row by first hiding or collapsing the footer's bottom sheet, then
 * passing the row's id and delivery type id to the lookup.
 */
package cart.footer

import app.checkout.ShippingAreaLookup
import shippingdata.ShippingDataWrapper

class SelectionForwarder(
    private val overseaShippingListItemView: ShippingFooter,
    private val fn: ShippingAreaLookup,
) : (ShippingDataWrapper) -> Unit {

    /**
     * Hide BottomSheet
     */
    override fun invoke(item: ShippingDataWrapper) {
        overseaShippingListItemView.overseaSheetDialog.hideOrCollapse()
        fn.invoke(item.id, item.deliveryTypeId)
    }
}
