/*
 * Display data for the non-stub part of a coupon ticket: texts, tags, image and hot flag.
 */
package coupon.view

data class CouponComposeTicketInfo(
    val typeText: String,
    val tag: List<String>, //幾個tag
    val discountText: String,
    val memberTierText: String, //會員等級
    val descriptionText: String,
    val ruleText: String, //使用條件
    val imageUrl: String,
    val isHot: Boolean,
)
