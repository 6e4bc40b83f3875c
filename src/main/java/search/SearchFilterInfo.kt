/*
 * Holds the search's overall price bounds, its product tag groups and the user's current filter
 * choices.
 */
package search

import item.tag.ItemTagGroups
import java.math.BigDecimal

data class SearchFilterInfo(
    val priceLowerBound: BigDecimal,
    val priceUpperBound: BigDecimal,
    val productTagGroups: ItemTagGroups,
    val selectedSearchFilterOption: SelectedSearchFilterOption
)
