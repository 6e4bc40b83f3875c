package app.sidebar

import com.torlanix.navigationpage.NavigationPageFragment

class UpdateListLambda(private val fragment: NavigationPageFragment) : (List<Any>) -> Unit {
    override fun invoke(items: List<Any>) {
        val adapter = fragment.sidebarAdapter
        // The list is replaced whole and fully redrawn, with no diffing and no item animations.
        adapter.items = items
        adapter.notifyDataSetChanged()
    }
}
