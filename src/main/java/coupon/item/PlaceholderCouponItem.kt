/*
 * A type-1 list entry; each read of item creates a new, empty PhpCouponItem.
 */
package coupon.item

import com.torlanix.data.model.php.PhpCouponItem

class PlaceholderCouponItem : CouponListItem {
	override val item: PhpCouponItem
		get() = PhpCouponItem()

	override val type: Int
		get() = 1
}
