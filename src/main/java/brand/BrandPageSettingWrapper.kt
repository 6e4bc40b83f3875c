/*
 * Holds a brand page's settings. Every field has a default, so an instance can be built with no
 * arguments; a null defaultSort means no default order is given.
 */
package brand

import com.torlanix.category.SalePageOrder

data class BrandPageSettingWrapper(
    val brandDisplayName: String = "",
    val brandLogo: String = "",
    val brandImage: String = "",
    val defaultSort: SalePageOrder? = null,
    val promotionList: List<BrandPromotionData> = listOf(),
    val isAdvanceFilterEnable: Boolean = false,
)
