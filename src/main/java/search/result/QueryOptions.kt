/*
 * Holds the mutable settings for a search query: sort order, shop category, price bounds as
 * strings, pay and shipping type sets, score threshold, sale page group display fields and
 * selected tags. isPreciseSearch takes its default from the app config at construction time.
 * Because this is a data class, copy is shallow, so a copy shares the same payType and
 * shippingType HashSet instances with the original. Adding to a copy's set therefore changes the
 * original as well.
 */
package search.result

import app.order.SortOrder
import app.startup3.AppConfigAccessor
import com.torlanix.base.config.ConfigManager
import com.torlanix.base.data.productfilter.SelectedItemTag

/**
 * configs for search query.
 */
data class QueryOptions(
    var order: SortOrder? = null,
    var shopCategoryId: Int? = null,
    var originalMinPrice: String? = null,
    var originalMaxPrice: String? = null,
    val payType: HashSet<String> = HashSet(),
    val shippingType: HashSet<String> = HashSet(),
    var scoreThreshold: Double? = null,
    var isResearch: Boolean? = null,
    var isPreciseSearch: Boolean = AppConfigAccessor.getConfigSetting(ConfigManager).defaultPreciseSearch,
    var enableSalePageGroup: Boolean? = false,
    var salePageGroupIconStyle: String? = null,
    var salePageGroupShowType: String? = null,
    var selectedTags: List<SelectedItemTag> = emptyList(),
) {
    /**
     * This property is declared in the body, so it is excluded from equals, hashCode, toString and
     * copy. The nested default instance is built only on first access.
     */
    private val lazyDefault = lazy { QueryOptions() }
}
