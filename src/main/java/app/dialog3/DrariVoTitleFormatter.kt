/*
 * Builds the title string for a gift promotion tab from its engine type. A reach-price promotion
 * formats its threshold as a price and puts it into one string resource. A reach-piece promotion
 * puts the unlocked gift count into another.
 */
package app.dialog3

import android.content.Context
import app.price.PriceFormatHelper
import app.shoppingcart2.StringResourceIds
import com.torlanix.data.model.promotion.v3.PromotionEngineTypeEnum
import java.math.BigDecimal

/**
 * 該格式化器負責產生促銷方案的分頁名稱，因此會配合 [com.torlanix.data.model.promotion.v3.PromotionEngineTypeEnum] 類型進行判別，並輸出所對應的分頁名稱。
 */
class DrariVoTitleFormatter(
    val context: Context
) {

    /**
     * 透過 DrariVo 的類型，產生對應該類型可顯示的標題值。
     *
     * @param promotionType DrariVo 的類型
     * @param promotionThreshold DrariVo 類型為滿額贈送時所要滿足的金額門檻
     * @param unlockedGiftCount DrariVo 類型為滿件贈送時顯示於標題的件數
     */
    fun formatTabTitle(promotionType: PromotionEngineTypeEnum?, promotionThreshold: BigDecimal, unlockedGiftCount: Int): String {
        // A null type, or any other engine type, falls to else and gives an empty title, so a
        // caller can get an empty tab label.
        return when (promotionType) {
            PromotionEngineTypeEnum.DiscountReachPriceWithFreeGift -> {
                val priceFormat = PriceFormatHelper.createPriceFormat(promotionThreshold)
                // The flag is set before toString, so it shapes the threshold text that goes into
                // the title.
                priceFormat.useMinusPrefix = true
                context.getString(StringResourceIds.shopping_cart_promotion_gift_selector_tab_title_reach_price, priceFormat.toString())
            }
            PromotionEngineTypeEnum.DiscountReachPieceWithFreeGift -> {
                context.getString(StringResourceIds.shopping_cart_promotion_gift_selector_tab_title_reach_piece, unlockedGiftCount.toString())
            }
            else -> {
                ""
            }
        }
    }
}
