/*
 * Immutable row data: click id, two texts and selected flag.
 */
package ralberen

data class RalbeRenPromotionItemWrapper(
    val id: Long,
    val title: String,
    val content: String,
    val isSelected: Boolean
)
