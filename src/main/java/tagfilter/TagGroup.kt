/*
 * Models the rows of a filter list as a sealed hierarchy, where each subtype fixes the view type
 * it is drawn with and all share a mutable selected flag.
 */
package tagfilter

import java.math.BigDecimal
import product.tag.FilterTag

sealed class TagGroup(val viewType: Int) {

    var selected = false

    data class ProductTagGroup(
            val groupId: String,
            val title: String,
            val tags: List<FilterTag>,
            val areMoreTags: Boolean,
            var isExpanded: Boolean = false,
            var collapseHeight: Int = -1
    ) : TagGroup(VIEW_TYPE_PRODUCT_TAG)

    data class PriceRange(
            val priceLowerBound: BigDecimal,
            val priceUpperBound: BigDecimal,
            var priceLowerBoundInput: String,
            var priceUpperBoundInput: String
    ) : TagGroup(VIEW_TYPE_PRICE_RANGE)

    data class OtherTagGroup(
            val title: String,
            val optionType: String,
            val tags: List<FilterTag>
    ) : TagGroup(VIEW_TYPE_OTHER_TAG)

    /**
     * Carries only a caller-chosen view type and no data; the merger drops these when no current
     * group id is given.
     */
    class PlaceholderGroup(viewType: Int) : TagGroup(viewType)

    companion object {
        const val VIEW_TYPE_PRODUCT_TAG = 0
        const val VIEW_TYPE_OTHER_TAG = 1
        const val VIEW_TYPE_PRICE_RANGE = 2
    }
}
