/*
 * Wraps a real coupon as a list entry of view type 0.
 */
package coupon.item

import com.torlanix.data.model.php.PhpCouponItem

class CouponItemRow(override val item: PhpCouponItem) : CouponListItem {
	override val type: Int
		get() = 0
}
