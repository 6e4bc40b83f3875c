/*
 * Gathers the receiver details, payment type, price lines, totals, fees, the discounts, the
 * promotion code, the checkout button state and an optional next-step alert into one immutable
 * value, which the data class lets callers compare and copy.
 */
package melnolor

import app.shoppingcart.promotion.NextStepAlertWrapper as NextStepAlert2
import java.math.BigDecimal

data class OrderInfoWrapper(
    val receiverName: String,
    val receiverPhone: String,
    val receiverAddress: String,
    val payType: PayType,
    val products: List<PriceLine>,
    val totalPrice: BigDecimal,
    val totalPayment: BigDecimal,
    val shippingFee: BigDecimal,
    val shippingFeeCouponDiscount: BigDecimal,
    val promotionDiscount: BigDecimal,
    val couponDiscount: BigDecimal,
    val hasPromotionCodeDiscount: Boolean,
    val promotionCode: String,
    val isTrashBagValid: Boolean,
    val checkoutButtonInfo: CheckoutButtonInfo,
    val nextStepAlert: NextStepAlert2?
)
