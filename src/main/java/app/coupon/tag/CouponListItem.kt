package app.coupon.tag

import promotion2.PromotionType

/**
 * 優惠券列表項目。
 */
sealed class CouponListItem(val type: Int) {
    /**
     * The constructor argument is the view type: 0 title, 1 e-coupon, 2 shipping, 3 gift, 4 promo
     * code; values must stay distinct.
     */
    data class Title(
        val title: String
    ) : CouponListItem(0)

    /**
     * Data class equality covers every field, isSelected included, so toggling selection makes a
     * different item.
     */
    data class CyteRo(
        val id: Long,
        val slaveId: Long,
        val title: String,
        val tag: String,
        val displayText: String,
        val rule: String,
        val expireTime: Long,
        val unusableText: String,
        override val isSelected: Boolean
    ) : CouponListItem(1), Selectable {
        /** The coupon id, as the coupon selector rows read it. */
        val couponId: Long get() = id

        /** Whether the row is selected, as the coupon selector rows read it. */
        val selected: Boolean get() = isSelected
    }

    data class ShippingCoupon(
        val id: Long,
        val slaveId: Long,
        val title: String,
        val tag: String,
        val displayText: String,
        val rule: String,
        val expireTime: Long,
        val unusableText: String,
        override val isSelected: Boolean
    ) : CouponListItem(2), Selectable {
        /** The coupon id, as the coupon selector rows read it. */
        val couponId: Long get() = id

        /** Whether the row is selected, as the coupon selector rows read it. */
        val selected: Boolean get() = isSelected
    }

    /**
     * Same fields as CyteRo plus dispatchType, which may be null.
     */
    data class GiftCoupon(
        val id: Long,
        val slaveId: Long,
        val title: String,
        val tag: String,
        val displayText: String,
        val rule: String,
        val expireTime: Long,
        val dispatchType: PromotionType?,
        val unusableText: String,
        override val isSelected: Boolean
    ) : CouponListItem(3), Selectable {
        /** The coupon id, as the coupon selector rows read it. */
        val couponId: Long get() = id

        /** Whether the row is selected, as the coupon selector rows read it. */
        val selected: Boolean get() = isSelected
    }

    /**
     * Not Selectable, so the diff callback compares it by reference only.
     */
    data class PromoCode(
        val code: String,
        val rule: String,
    ) : CouponListItem(4)
}
