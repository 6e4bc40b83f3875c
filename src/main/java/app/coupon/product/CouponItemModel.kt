/*
 * Wraps a coupon model as a list item of the coupon view type.
 */
package app.coupon.product

import vallelor.CyteRoModel
import com.torlanix.module.coupon.ui.product.CouponProductContract

// Defaults to a placeholder coupon in the pre-load state.
class CouponItemModel(data: CyteRoModel = CyteRoModel.CyteRoModelBuilder().apply {
    scalarFields = CyteRoModel.CyteRoStatus.PRE_LOAD
}.build(), itemData: CyteRoModel = data)
    : ListItem<Any?> {
    override fun getItemData(): Any? {
        return item
    }

    // The stored item comes from itemData, not data, so a caller can pass a different model there.
    val item: CyteRoModel = itemData
    override val viewType: Int = CouponProductContract.ViewType.COUPON_VIEW.position
}
