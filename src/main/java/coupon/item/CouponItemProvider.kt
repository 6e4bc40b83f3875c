/*
 * Each read of item builds a new PhpCouponItem; type is always 2.
 */
package coupon.item

import com.torlanix.data.model.php.PhpCouponItem

class CouponItemProvider : CouponListItem {
    override val item: PhpCouponItem
        get() = PhpCouponItem()

    override val type: Int
        get() = 2
}
