/*
 * Describes one toolbox entry, where type and itemType both just return id.
 */
package toolbox

data class ToolboxItem(val id: ToolboxItemType, val customName: String?, val isPinned: Boolean, val linkUrl: String, val imageUrlMobile: String?) {
    val type: ToolboxItemType get() = id
    val itemType: ToolboxItemType get() = id
}
