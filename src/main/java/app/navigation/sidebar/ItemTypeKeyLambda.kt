/*
 * Returns the type() of the SidebarItem at an index; other elements make the cast throw.
 */
package app.navigation.sidebar

import sidebar4.SidebarItem

class ItemTypeKeyLambda(private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        val item = items[index] as SidebarItem
        return item.type()
    }
}
