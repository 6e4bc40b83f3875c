package argument

import android.os.Bundle

/**
 * Reads the launch extras of the free-gift detail page, written by
 * PageRoutes.promotionFreeGiftDetailRoute under the
 * "com.torlanix.base.utils.navigator.argument.provider.PromotionFreeGiftDetailArgumentProvider." keys.
 */
class PromotionFreeGiftDetailArgumentProvider(private val arguments: Bundle?) {

    /** The free-gift sale page to show; 0 when the extras are missing. */
    val freeGiftSalePageId: Int
        get() = arguments?.getInt(KEY_FREE_GIFT_SALE_PAGE_ID) ?: 0

    companion object {
        private const val KEY_FREE_GIFT_SALE_PAGE_ID =
            "com.torlanix.base.utils.navigator.argument.provider.PromotionFreeGiftDetailArgumentProvider.freeGiftSalePageId"
    }
}
