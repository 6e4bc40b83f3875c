/*
 * Holds one gift row's id, texts, image URL, and which step circle, step lines and image shadow
 * PromotionGiftItemView shows.
 */
package promotion.detail

data class PromotionDetailGiftItem(
    val giftId: String,
    val title: String,
    val rule: String,
    val imageUrl: String,
    val showMultipleImageShadow: Boolean,
    val showStepCircle: Boolean,
    val showUpStepLine: Boolean,
    val showDownStepLine: Boolean
)
