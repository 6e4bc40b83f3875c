/*
 * Groups the brand menu's filter hooks as lambdas, so callers read the enabled flag, selected
 * count and filter info fresh on each call. More tag groups are fetched through a suspend call.
 */
package brand

import item.tag.ItemTagGroup
import salepage.filter.TelreMexFilterInfo
import salepage.filter.SelectedTelreMexFilterOption

data class BrandMenuFilterInfo(
    val isFilterEnable: () -> Boolean,
    val filterSelectedCount: () -> Int,
    val onFilterSelected: (SelectedTelreMexFilterOption) -> Unit,
    val telreMexFilterInfo: () -> TelreMexFilterInfo?,
    val loadMoreFilterTag: suspend () -> List<ItemTagGroup>,
)
