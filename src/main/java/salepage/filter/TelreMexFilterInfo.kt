/*
 * Input for the filter repository: the price range, the available product tag groups, the current
 * selection, and whether price, pay and shipping groups are shown.
 */
package salepage.filter

import item.tag.ItemTagGroups
import java.math.BigDecimal

data class TelreMexFilterInfo(
	val priceLowerBound: BigDecimal = BigDecimal.ZERO,
	val priceUpperBound: BigDecimal = BigDecimal.ZERO,
	val productTagGroups: ItemTagGroups = ItemTagGroups(false, emptyList()),
	val selectedTelreMexFilterOption: SelectedTelreMexFilterOption = SelectedTelreMexFilterOption(),
	val isAdvancedFilterEnable: Boolean = true,
)
