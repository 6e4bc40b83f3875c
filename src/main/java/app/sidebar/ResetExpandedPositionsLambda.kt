package app.sidebar

import app.event.Event
import com.torlanix.navigationpage.NavigationPageFragment
import sidebar2.SidebarAdapter

/**
 * Collapses all expanded sidebar sections and clears the selected position
 * of the fragment's sidebar adapter when the event has not been handled yet.
 */
class ResetExpandedPositionsLambda(
    private val fragment: NavigationPageFragment,
) : (Event<Boolean>) -> Unit {
    override fun invoke(event: Event<Boolean>) {
        // The content is taken at most once, so a redelivered or re-observed event does not reset
        // the adapter a second time.
        if (event.getContentIfNotHandled() != null) {
            // -1 stands for no selected position.
            SidebarAdapter.selectedPosition = -1
            fragment.sidebarAdapter.expandedIndexes = ArrayList()
        }
    }
}
