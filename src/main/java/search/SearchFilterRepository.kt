/*
 * Feeds a search's filter screen and reads the user's edits back. getSelectedTags turns the stored
 * SearchFilterInfo into TagGroups. buildSearchParams loads more product tag groups through the
 * suspend callback and merges them with the current ones. countSelectedTags converts an edited
 * group list into a SelectedSearchFilterOption. searchInfo is the only state: clearSelection
 * replaces it and getSelectedTags reads it, while countSelectedTags reads the stored selection but
 * never writes it back.
 */
package search

import android.content.Context
import app.productfilter.CountProvider
import app.productfilter.FilterDataSource
import app.startup3.R
import com.torlanix.base.data.productfilter.SelectedItemTag
import item.tag.ItemTagGroup
import java.io.Serializable
import product.tag.FilterTag
import tagfilter.TagGroup
import tagfilter.TagGroupMerger

class SearchFilterRepository(
    private val context: Context,
    private var searchInfo: SearchFilterInfo,
    private val onLoadMoreProductTags: suspend () -> List<ItemTagGroup>,
) : FilterDataSource {

    /**
     * Rebuilds searchInfo with the same bounds and tag groups. Of the old selection it keeps only
     * payAndShippingType, the lists of available types, and every other selected field takes
     * SelectedSearchFilterOption's defaults.
     */
    override fun clearSelection() {
        val selected = searchInfo.selectedSearchFilterOption
        searchInfo = SearchFilterInfo(
            priceLowerBound = searchInfo.priceLowerBound,
            priceUpperBound = searchInfo.priceUpperBound,
            productTagGroups = searchInfo.productTagGroups,
            selectedSearchFilterOption = SelectedSearchFilterOption(payAndShippingType = selected.payAndShippingType)
        )
    }

    /**
     * Builds the groups in a fixed order: merged product tag groups, an optional placeholder, the
     * precise-search toggle and the price range, then the pay and shipping groups when each has
     * options.
     */
    override fun getSelectedTags(): ArrayList<TagGroup> {
        val groups = arrayListOf<TagGroup>()

        // With no current group id and no existing wrappers, the merge works only from the stored
        // tag groups and the stored selection.
        TagGroupMerger.mergeTagGroups(
            currentTagGroupId = null,
            itemGroups = searchInfo.productTagGroups.groups,
            existedWrappers = listOf(),
            selectedProductTags = searchInfo.selectedSearchFilterOption.selectedProductTags,
        ).toMutableList().apply {
            // The placeholder follows the product tags only when the stored groups report that
            // more groups exist.
            if (searchInfo.productTagGroups.areMoreGroups) {
                add(TagGroup.PlaceholderGroup(3))
            }
        }.let {
            groups.addAll(it)
        }

        // The precise-search group holds a single tag whose id equals its optionType, which is the
        // tag countSelectedTags reads as tags[0].
        listOf(
            TagGroup.OtherTagGroup(
                title = context.getString(R.string.search_filter_method_title),
                optionType = SearchFilterType.ExactlySearch.value,
                tags = listOf(
                    FilterTag(
                        tagId = SearchFilterType.ExactlySearch.value,
                        tagName = context.getString(R.string.search_filter_accurate_compare),
                        isSelected = searchInfo.selectedSearchFilterOption.isPreciseSearch
                    )
                )
            ),
            TagGroup.PriceRange(
                priceLowerBound = searchInfo.priceLowerBound,
                priceUpperBound = searchInfo.priceUpperBound,
                priceLowerBoundInput = searchInfo.selectedSearchFilterOption.priceLowerBound,
                priceUpperBoundInput = searchInfo.selectedSearchFilterOption.priceUpperBound
            ),
        ).let {
            groups.addAll(it)
        }

        // The pay and shipping builders return null when filtering leaves no known type, so a
        // section with no options is left out.
        SearchFilterUtils.buildPayTypeFilter(
            context = context,
            payTypeList = searchInfo.selectedSearchFilterOption.payAndShippingType.payTypeList,
            selectedPayType = searchInfo.selectedSearchFilterOption.payType
        )?. let {
            groups.add(it)
        }

        SearchFilterUtils.buildShippingTypeFilter(
            context = context,
            shippingTypeList = searchInfo.selectedSearchFilterOption.payAndShippingType.shippingTypeList,
            selectedShippingType = searchInfo.selectedSearchFilterOption.shippingType
        )?.let {
            groups.add(it)
        }

        return groups
    }

    /**
     * Merges the newly loaded groups with the caller's TagGroup items and the stored selection,
     * passing groupId as the current group id. Elements of selectedTags that are not TagGroups are
     * dropped by filterIsInstance.
     */
    override suspend fun buildSearchParams(groupId: String, selectedTags: List<*>): ArrayList<TagGroup> {
        val moreTagsGroups = onLoadMoreProductTags()
        return ArrayList(
            TagGroupMerger.mergeTagGroups(
                currentTagGroupId = groupId,
                itemGroups = moreTagsGroups,
                existedWrappers = selectedTags.filterIsInstance<TagGroup>(),
                selectedProductTags = searchInfo.selectedSearchFilterOption.selectedProductTags,
            )
        )
    }

    /**
     * Collects selections from the shown groups. A stored product tag that no shown
     * ProductTagGroup contains is kept, while a shown tag counts only if it is marked selected.
     * Example: stored [A:1, B:5], shown group A has tag 1 unselected and tag 2 selected; A:1 is
     * removed, A:2 is added and B:5 survives, giving [A:2, B:5].
     */
    override fun countSelectedTags(groups: List<TagGroup>): CountProvider {
        val payTypes = hashSetOf<String>()
        val shippingTypes = hashSetOf<String>()
        var isPreciseSearch = false
        var priceLowerBound = ""
        var priceUpperBound = ""
        val selectedProductTags = arrayListOf<SelectedItemTag>()
        // Works on a mutable copy, so removing matched tags leaves the stored selection untouched.
        searchInfo.selectedSearchFilterOption.selectedProductTags.toMutableList().let { selectedTags ->
            groups.forEach { group ->
                when (group) {
                    is TagGroup.PriceRange -> {
                        // Both price inputs stay empty strings when the list has no PriceRange
                        // group.
                        priceLowerBound = group.priceLowerBoundInput
                        priceUpperBound = group.priceUpperBoundInput
                    }
                    is TagGroup.OtherTagGroup -> when (SearchFilterType.fromValue(group.optionType)) {
                        // Reads the single tag that getSelectedTags puts in this group.
                        SearchFilterType.ExactlySearch -> isPreciseSearch = group.tags[0].isSelected
                        SearchFilterType.Payment -> {
                            payTypes.addAll(group.tags.filter { it.isSelected }.map { it.tagId })
                        }
                        SearchFilterType.Shipping -> {
                            shippingTypes.addAll(group.tags.filter { it.isSelected }.map { it.tagId })
                        }
                        // OtherTagGroups whose optionType matches no SearchFilterType are ignored.
                        null -> Unit
                    }
                    is TagGroup.ProductTagGroup -> {
                        group.tags.forEach {
                            if (it.isSelected) {
                                selectedProductTags.add(SelectedItemTag(group.groupId, it.tagId))
                            }
                            // Matching is by tagId alone, so a shown tag removes a stored entry
                            // with the same tagId even when the group ids differ.
                            selectedTags.find { tag -> tag.tagId == it.tagId }?.let { tag -> selectedTags.remove(tag) }
                        }
                    }
                    is TagGroup.PlaceholderGroup -> Unit
                }
            }
            // The stored tags left at this point appear in no shown group and are appended after
            // the shown selections.
            selectedProductTags.addAll(selectedTags)
        }

        // The available pay and shipping type lists carry over unchanged. The positional 0 fills
        // the parameter that follows isPreciseSearch.
        return SelectedSearchFilterOption(
            priceLowerBound = priceLowerBound,
            priceUpperBound = priceUpperBound,
            payAndShippingType = searchInfo.selectedSearchFilterOption.payAndShippingType,
            payType = payTypes,
            shippingType = shippingTypes,
            isPreciseSearch = isPreciseSearch,
            0,
            selectedProductTags = selectedProductTags,
        )
    }
}
