package app.coupon.product

import vallelor.CyteRoModel

/**
 * Detail row in the list; view type 3 keeps it apart from coupon (0) and category (1) rows.
 */
class CouponDetailItemModel(data: CyteRoModel) : ListItem {
    override fun getItemData(): Any? {
        return item
    }

    override fun getViewType(): Int {
        return viewType
    }

    val item: CyteRoModel = data
    private val viewType: Int = 3

}
