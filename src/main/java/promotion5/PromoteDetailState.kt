/*
 * Maps a promotion engine type string to a detail state: the two reward-point engine types become
 * RewardPoint, and every other recognised type becomes Discount.
 */
package promotion5

import com.torlanix.data.model.promotion.v3.PromotionEngineTypeEnum

enum class PromoteDetailState {
    Discount, RewardPoint;

    companion object {
        @JvmStatic
        fun fromPromotionEngineType(value: String?): PromoteDetailState? {
            return when (PromotionEngineTypeEnum.from(value)) {
                PromotionEngineTypeEnum.RewardReachPriceWithPoint,
                PromotionEngineTypeEnum.RewardReachPriceWithRatePoint -> RewardPoint
                // When from returns null, the result stays null instead of falling through to
                // Discount.
                null -> null
                else -> Discount
            }
        }
    }
}
