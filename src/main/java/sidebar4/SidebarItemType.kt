/*
 * Kinds of sidebar entries, one for each SidebarItem subclass.
 */
package sidebar4

enum class SidebarItemType {
    Section,
    Normal,
}
