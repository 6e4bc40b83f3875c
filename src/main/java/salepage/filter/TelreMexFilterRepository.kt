/*
 * Turns a TelreMexFilterInfo into TagGroup lists for a filter panel and reads the user's edits
 * back out of those groups. getSelectedTags builds the first panel, buildSearchParams merges
 * groups fetched later into what the panel already shows, and countSelectedTags turns the edited
 * groups into a new SelectedTelreMexFilterOption. Only clearSelection replaces the stored info;
 * countSelectedTags returns a new option and leaves the stored one unchanged.
 */
package salepage.filter

import android.content.Context
import app.productfilter.CountProvider
import app.productfilter.FilterDataSource
import com.torlanix.base.data.productfilter.SelectedItemTag
import item.tag.ItemTagGroup
import search.SearchFilterType
import search.SearchFilterUtils
import tagfilter.TagGroup
import tagfilter.TagGroupMerger

/**
 * Holds the sale page list filter state and builds the TagGroups for the filter panel.
 *
 * [onLoadMoreProductTags] loads additional product tag groups.
 */
internal class TelreMexFilterRepository(
	private val context: Context,
	private var telreMexFilterInfo: TelreMexFilterInfo,
	private val onLoadMoreProductTags: suspend () -> List<ItemTagGroup> = RepositoryInitLambda(),
) : FilterDataSource {

	/**
	 * Product tag groups come first, with the stored selected tags merged in, followed by the
	 * advanced groups when enabled.
	 */
	override fun getSelectedTags(): ArrayList<TagGroup> {
		val tagGroups = arrayListOf<TagGroup>()

		val initTagGroups = TagGroupMerger.mergeTagGroups(
			currentTagGroupId = null,
			itemGroups = telreMexFilterInfo.productTagGroups.groups,
			existedWrappers = emptyList(),
			selectedProductTags = telreMexFilterInfo.selectedTelreMexFilterOption.selectedProductTags,
		)
		tagGroups.addAll(
			initTagGroups.toMutableList().apply {
				// Trailing placeholder group when more tag groups are available
				if (telreMexFilterInfo.productTagGroups.areMoreGroups) {
					add(TagGroup.PlaceholderGroup(3))
				}
			},
		)

		// Price range is always added when enabled, while the pay and shipping groups are added
		// only if their builders return a non-null group.
		if (telreMexFilterInfo.isAdvancedFilterEnable) {
			val advancedTagGroups = mutableListOf<TagGroup>().apply {
				add(
					TagGroup.PriceRange(
						priceLowerBound = telreMexFilterInfo.priceLowerBound,
						priceUpperBound = telreMexFilterInfo.priceUpperBound,
						priceLowerBoundInput = telreMexFilterInfo.selectedTelreMexFilterOption.priceLowerBound,
						priceUpperBoundInput = telreMexFilterInfo.selectedTelreMexFilterOption.priceUpperBound,
					),
				)
				SearchFilterUtils.buildPayTypeFilter(
					context,
					telreMexFilterInfo.selectedTelreMexFilterOption.payAndShippingType.payTypeList,
					telreMexFilterInfo.selectedTelreMexFilterOption.payType,
				)?.let { add(it) }
				SearchFilterUtils.buildShippingTypeFilter(
					context,
					telreMexFilterInfo.selectedTelreMexFilterOption.payAndShippingType.shippingTypeList,
					telreMexFilterInfo.selectedTelreMexFilterOption.shippingType,
				)?.let { add(it) }
			}
			tagGroups.addAll(advancedTagGroups)
		}

		return tagGroups
	}

	/**
	 * Loads more product tag groups and merges them with the given tag groups
	 * and the currently selected product tags.
	 */
	override suspend fun buildSearchParams(
		groupId: String,
		selectedTags: List<*>,
	): ArrayList<TagGroup> {
		// With the default loader this fetches nothing, so the result holds only the merge of the
		// wrappers passed in.
		val initTagGroups = onLoadMoreProductTags()
		return ArrayList(
			TagGroupMerger.mergeTagGroups(
				currentTagGroupId = groupId,
				itemGroups = initTagGroups,
				existedWrappers = selectedTags.filterIsInstance<TagGroup>(),
				selectedProductTags = telreMexFilterInfo.selectedTelreMexFilterOption.selectedProductTags,
			),
		)
	}

	/**
	 * Wrappers without a PriceRange leave both bounds as empty strings; if several appear, the
	 * last one wins.
	 */
	override fun countSelectedTags(wrappers: List<TagGroup>): CountProvider {
		val disabledPayTypes = HashSet<String>()
		val disableShippingTypes = HashSet<String>()
		val selectedTags = arrayListOf<SelectedItemTag>()
		val selectedOptionList = telreMexFilterInfo.selectedTelreMexFilterOption.selectedProductTags.toMutableList()
		var lowerBound = ""
		var upperBound = ""
		wrappers.forEach { wrapper ->
			when (wrapper) {
				is TagGroup.PriceRange -> {
					lowerBound = wrapper.priceLowerBoundInput
					upperBound = wrapper.priceUpperBoundInput
				}
				is TagGroup.OtherTagGroup -> {
					val otherGroup = wrapper
					val type = SearchFilterType.fromValue(otherGroup.optionType)
					// Holds the ids of the tags that are selected in this pay or shipping group;
					// other option types are ignored.
					val disabledTagIds: List<String> =
						otherGroup.tags.filter { tag -> tag.isSelected }.map { tag -> tag.tagId }
					when (type) {
						SearchFilterType.Payment -> disabledPayTypes.addAll(disabledTagIds)
						SearchFilterType.Shipping -> disableShippingTypes.addAll(disabledTagIds)
						else -> {}
					}
				}
				is TagGroup.ProductTagGroup -> {
					val tagGroup = wrapper
					for (tag in tagGroup.tags) {
						val isSelected = tag.isSelected
						val id = tag.tagId
						if (isSelected) {
							selectedTags.add(SelectedItemTag(tagGroup.groupId, id))
						}
						// Each tag shown in a wrapper removes the first stored selection with the
						// same id, whether it is selected now or not; a selected tag is added back
						// with the wrapper's groupId.
						val targetSelectTag = selectedOptionList.firstOrNull { selectedItemTag -> selectedItemTag.tagId == id }
						if (targetSelectTag != null) {
							selectedOptionList.remove(targetSelectTag)
						}
					}
				}
				else -> {}
			}
		}
		// Stored selections whose tags appear in no wrapper are kept. Example: stored A and B, and
		// a wrapper shows A unselected and no B, so the result holds only B.
		selectedTags.addAll(selectedOptionList)
		return SelectedTelreMexFilterOption(
			priceLowerBound = lowerBound,
			priceUpperBound = upperBound,
			payAndShippingType = telreMexFilterInfo.selectedTelreMexFilterOption.payAndShippingType,
			payType = disabledPayTypes,
			shippingType = disableShippingTypes,
			selectedProductTags = selectedTags,
		)
	}

	override fun clearSelection() {
		// Keeps payAndShippingType, the list of available pay and shipping options, and resets
		// every user pick to the defaults.
		telreMexFilterInfo = telreMexFilterInfo.copy(
			selectedTelreMexFilterOption = SelectedTelreMexFilterOption(
				payAndShippingType = telreMexFilterInfo.selectedTelreMexFilterOption.payAndShippingType,
			),
		)
	}
}
