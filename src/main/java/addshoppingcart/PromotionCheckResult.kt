package addshoppingcart

import androidx.compose.runtime.internal.StabilityInferred
import sale.page.info.PromotionInfo

/**
 * Result of a promotion check.
 */
sealed interface PromotionCheckResult {
    /** No promotion found. */
    @StabilityInferred(parameters = 1)
    data object NoPromotion : PromotionCheckResult

    /** Found a promotion for the member's collection. */
    @StabilityInferred(parameters = 1)
    class MatchedPromotion : PromotionCheckResult

    /** Found restricted promotions for which the member is not eligible. */
    @StabilityInferred(parameters = 0)
    class RestrictedPromotions(val memberRestrictedPromotionList: List<PromotionInfo>) : PromotionCheckResult

    /** The user should log in to check for eligibility. */
    @StabilityInferred(parameters = 1)
    data object ShouldLogin : PromotionCheckResult
}
