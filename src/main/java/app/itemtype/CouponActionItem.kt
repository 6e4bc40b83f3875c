/*
 * Pairs a coupon and its action with ticket view info as a list item that always reports view type
 * 19.
 */
package app.itemtype

import coupon.display.CouponItemFactory
import coupon.display.CouponTicketViewInfo
import vallelor.CyteRoModel

class CouponActionItem(
        val action: CouponAction,
        val coupon: CyteRoModel,
        val couponTicketViewInfo: CouponTicketViewInfo
) : ItemType {

    /**
     * Builds the ticket view info by passing this coupon and action to the factory's createItem.
     */
    constructor(action: CouponAction, coupon: CyteRoModel, parser: CouponItemFactory) : this(
            action, coupon, parser.createItem(coupon, action)
    )

    /**
     * Every instance reports view type 19 (coupon ticket), whatever its action.
     */
    override fun getViewType(): Int {
        return 19
    }
}
