/*
 * Wraps a coupon model as a list item with the fixed view type 3.
 */
package app.coupon.product

import vallelor.CyteRoModel

class CouponDetailItemModel(data: CyteRoModel) : ListItem<Any?> {
    override fun getItemData(): Any? {
        return item
    }

    val item: CyteRoModel = data
    override val viewType: Int = 3

}
