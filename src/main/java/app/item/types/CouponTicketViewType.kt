/*
 * Item type whose view type is the fixed value 9.
 */
package app.item.types

import app.itemtype.ItemType

class CouponTicketViewType : ItemType {
    override fun getViewType(): Int {
        return 9
    }
}
