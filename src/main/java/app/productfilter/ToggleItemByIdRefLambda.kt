/*
 * Flips one tag's selection inside the matching product tag group and reports the new state
 * through a shared Boolean reference.
 */
package app.productfilter

import kotlin.jvm.internal.Ref
import tagfilter.TagGroup

/**
 * 切換指定商品標籤分類下指定子項目的選取狀態，並把新狀態記到 [changed]
 */
class ToggleItemByIdRefLambda(
    private val sectionId: String,
    private val itemId: String,
    private val changed: Ref.BooleanRef,
) : (TagGroup) -> TagGroup {
    override operator fun invoke(wrapper: TagGroup): TagGroup {
        return when {
            wrapper is TagGroup.ProductTagGroup
            && wrapper.groupId == sectionId -> wrapper.copy(
                tags = wrapper.tags.map {
                    if (it.tagId == itemId) it.copy(isSelected = it.isSelected.not()).also {
                        // Stores the flipped value. After the map the caller reads true if the tag
                        // became selected, and the reference keeps its old value if no tag
                        // matches.
                        changed.element = it.isSelected
                    } else it
                }.toMutableList(),
                areMoreTags = false
            )
            else -> wrapper
        }
    }
}
