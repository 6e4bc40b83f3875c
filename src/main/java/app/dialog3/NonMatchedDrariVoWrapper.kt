/*
 * Row data for a promotion whose gift condition is not met, read by NonMatchedDrariVoViewHolder.
 * nonMatchType decides whether the row shows the promotion title or the view-the-reason prompt,
 * and which click listener it gets.
 */
package app.dialog3

import shoppingcart.salepage.SalePageSpec
import com.torlanix.data.model.promotion.v3.PromotionEngineTypeEnum
import compatibility.Compatibility

data class NonMatchedDrariVoWrapper(
        val promotionId: Int,
        val promotionImage: String,
        val promotionTitle: String,
        val promotionDesc: String,
        val promotionType: PromotionEngineTypeEnum,
        val nonMatchType: Compatibility
): SalePageSpec {

    override val viewType: Int
        get() {
            // View type 36 selects NonMatchedDrariVoViewHolder and must differ from 34 and 35.
            return 36
        }

    override fun getSpacing(): Int {
        return 0
    }
}
