/*
 * Wraps a list of tag groups with an areMoreGroups flag, compared by value.
 */
package item.tag

data class ItemTagGroups(
    val areMoreGroups: Boolean,
    val groups: List<ItemTagGroup>
)
