/*
 * Takes each one-shot Boolean event once through getContentIfNotHandled and then marks every row
 * of the fragment's sidebar adapter as changed so all rows rebind.
 */
package app.sidebar

import com.torlanix.navigationpage.NavigationPageFragment
import app.event.Event

class ItemRefreshLambda(private val fragment: NavigationPageFragment) : (Event<Boolean>) -> Unit {
    override fun invoke(event: Event<Boolean>) {
        @Suppress("NAME_SHADOWING")
        val event: Boolean? = event.getContentIfNotHandled()
        if (event != null) {
            val adapter = fragment.sidebarAdapter
            adapter.notifyItemRangeChanged(0, adapter.itemCount)
        }
    }
}
