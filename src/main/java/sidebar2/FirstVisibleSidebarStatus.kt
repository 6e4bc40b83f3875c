/*
 * Index and offset of a sidebar list's scroll position; SidebarStatusStore resets both to -1.
 */
package sidebar2

data class FirstVisibleSidebarStatus(
    val index: Int = -1,
    val offset: Int = -1,
)
