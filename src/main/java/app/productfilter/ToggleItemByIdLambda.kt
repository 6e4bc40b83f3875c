/*
 * Maps one tag group to a copy in which a single tag's selection is flipped, for use when mapping
 * over a list of groups.
 */
package app.productfilter

import tagfilter.TagGroup

/**
 * 切換指定分類下指定子項目的選取狀態
 */
class ToggleItemByIdLambda(
    private val sectionId: String,
    private val itemId: String,
) : (TagGroup) -> TagGroup {
    override operator fun invoke(wrapper: TagGroup): TagGroup {
        // Only an OtherTagGroup whose optionType equals sectionId is copied. Every other group
        // comes back unchanged.
        return when {
            wrapper is TagGroup.OtherTagGroup
            && wrapper.optionType == sectionId -> wrapper.copy(
                tags = wrapper.tags.map {
                    if (it.tagId == itemId) it.copy(
                        isSelected = it.isSelected.not()
                    ) else it
                }.toMutableList()
            )
            else -> wrapper
        }
    }
}
