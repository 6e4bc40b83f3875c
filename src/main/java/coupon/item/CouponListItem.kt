/*
 * Shape shared by coupon list entries: a coupon and a numeric view type.
 */
package coupon.item

import com.torlanix.data.model.php.PhpCouponItem

interface CouponListItem {
    val item: PhpCouponItem

    val type: Int
}
