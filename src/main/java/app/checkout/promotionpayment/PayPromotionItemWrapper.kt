/*
 * Holds an image path and an optional link for one payment promotion.
 */
package app.checkout.promotionpayment

data class PayPromotionItemWrapper(val imagePath: String, val linkUrl: String?)
