/*
 * Rebuilds the flat list of filter groups from freshly loaded product tag groups. Other-tag and
 * price-range groups are set aside first and appended back at the end, so product groups always
 * precede them. With no incoming groups it only marks the current group expanded; otherwise
 * incoming tags are merged into matching product groups in place, and unmatched groups are added
 * only when no current group id is given. The input list itself is copied, not modified.
 */
package tagfilter

import item.tag.ItemTag
import item.tag.ItemTagGroup
import product.tag.FilterTag
import com.torlanix.base.data.productfilter.SelectedItemTag
import tagfilter.TagGroup.ProductTagGroup

object TagGroupMerger {

    /**
     * Build flat tag group list from single tag groups
     * when current tag group changed
     */
    fun mergeTagGroups(
            currentTagGroupId: String?,
            itemGroups: List<ItemTagGroup>,
            existedWrappers: List<TagGroup>,
            selectedProductTags: List<SelectedItemTag>
    ): MutableList<TagGroup> {
        val allGroups = existedWrappers.toMutableList()

        // Example: [P1, Price, P2, Other] leaves [P1, P2] to work on and keeps [Price, Other],
        // which are re-added in that order at the end.
        val extraTagGroups = arrayListOf<TagGroup>().apply {
            allGroups.forEach {
                if (it is TagGroup.OtherTagGroup || it is TagGroup.PriceRange) {
                    add(it)
                }
            }
        }
        allGroups.removeAll(extraTagGroups)

        // If the current id is null or matches no product group, this branch changes nothing.
        if (itemGroups.isEmpty()) {
            // only expand view
            allGroups.firstOrNull { currentTagGroupId == (it as? ProductTagGroup)?.groupId }?.let {
                if (it is ProductTagGroup) {
                    allGroups.indexOf(it).let { index ->
                        allGroups.removeAt(index)
                        // copy leaves the selected flag at its default false, since that flag is
                        // not a constructor property; the group keeps its position.
                        allGroups.add(index, it.copy(isExpanded = true))
                    }
                }
            }
        } else {
            // build new tag groups
            itemGroups.forEach { tagGroupResult: ItemTagGroup ->
                val existingGroup = allGroups
                        .indexOfFirst { tagGroupResult.groupId == (it as? ProductTagGroup)?.groupId }
                        .let { index ->
                            (allGroups.getOrNull(index) as? ProductTagGroup).apply {
                                // getOrNull maps a failed match (index -1) to null, so
                                // existingGroup is null and no merge happens.
                                if (this != null) {
                                    allGroups.removeAt(index)
                                    val combinedTags = tags.toMutableList() // keep order
                                    tagGroupResult.tags.forEach { tagResult: ItemTag ->
                                        // only tags missing from the existing group are appended
                                        if (!tags.any { it.tagId == tagResult.tagId }) {
                                            // Example: existing [a, b] and incoming [b, c] give
                                            // [a, b, c]; b keeps its old selection and only c is
                                            // looked up in selectedProductTags.
                                            combinedTags.add(FilterTag(
                                                    tagResult.tagId,
                                                    tagResult.displayName,
                                                    selectedProductTags.any { selectedTag ->
                                                        selectedTag.groupId == tagGroupResult.groupId &&
                                                                selectedTag.tagId == tagResult.tagId
                                                    }
                                            ))
                                        }
                                    }
                                    allGroups.add(index, copy(
                                            tags = combinedTags,
                                            isExpanded = isExpanded || groupId == currentTagGroupId
                                    ))
                                }
                            }
                        }

                // Unmatched groups are appended only when no current id is given; while one group
                // is the target, unmatched incoming groups are dropped.
                if (existingGroup == null && currentTagGroupId == null) {
                    allGroups.add(ProductTagGroup(
                            groupId = tagGroupResult.groupId,
                            title = tagGroupResult.groupDisplayName,
                            tags = tagGroupResult.tags.map { tag ->
                                FilterTag(
                                        tag.tagId,
                                        tag.displayName,
                                        selectedProductTags.any { selectedTag ->
                                            selectedTag.groupId == tagGroupResult.groupId &&
                                                    selectedTag.tagId == tag.tagId
                                        }
                                )
                            },
                            areMoreTags = tagGroupResult.areMoreTags
                    ))
                }
            }
        }

        // Placeholders survive whenever a group id is given.
        if (currentTagGroupId == null) {
            // drop placeholder groups
            allGroups.removeAll { it is TagGroup.PlaceholderGroup }
        }

        allGroups.addAll(extraTagGroups)

        return allGroups
    }
}
