/*
 * Holds the loaded data for a category listing page and derives its recommended categories once,
 * at construction.
 */
package app.telremex.recommend

import com.torlanix.data.model.layout.LayoutTemplateData
import item.tag.ItemTagGroups
import java.math.BigDecimal
import salepage.ProductCardAttribute
import salepage.SalePage as SalePage2
import salepage.TelreMexModel

class TelreMexData(
    val layoutTemplateData: List<LayoutTemplateData>,
    val productAttributes: TelreMexModel?,
    val productCardAttributes: ProductCardAttribute,
    val productTagsGroups: ItemTagGroups,
    val minPrice: BigDecimal,
    val maxPrice: BigDecimal,
    val hasBanner: Boolean,
) {
    val recommendedCategories: List<SalePage2>

    init {
        // Falls back to an empty list when the chain yields null, for example when
        // productAttributes is null.
        this.recommendedCategories = productAttributes?.salePages ?: emptyList()
    }
}
