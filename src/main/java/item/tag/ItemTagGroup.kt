/*
 * Holds a tag group's name, id, areMoreTags flag and tag list, compared by value.
 */
package item.tag

data class ItemTagGroup(
    val groupDisplayName: String,
    val groupId: String,
    val areMoreTags: Boolean,
    val tags: List<ItemTag>
)
