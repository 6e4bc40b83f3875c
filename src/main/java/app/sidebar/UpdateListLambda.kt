/*
 * Replaces the sidebar adapter's items with the given list and requests a full rebind of all rows.
 */
package app.sidebar

import com.torlanix.navigationpage.NavigationPageFragment
import sidebar.SideBarItem

class UpdateListLambda(private val fragment: NavigationPageFragment) : (List<SideBarItem>) -> Unit {
    override fun invoke(items: List<SideBarItem>) {
        val adapter = fragment.sidebarAdapter
        adapter.items = items
        adapter.notifyDataSetChanged()
    }
}
