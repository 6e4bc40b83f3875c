/*
 * Holds one tag's display text and identifier as an immutable value.
 */
package item.tag

data class ItemTag(
    val displayName: String,
    val tagId: String
)
