/*
 * Implemented by layouts that can scroll a chip position into view.
 */
package app.category2

interface ChipScrollable {
    fun scrollToChip(position: Int)
}
