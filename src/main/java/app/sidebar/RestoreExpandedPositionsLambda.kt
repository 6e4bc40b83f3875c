/*
 * Handles the restore event once, copying the saved expanded indexes and selected position from
 * SidebarStateHolder into the sidebar adapter. The whole list is then redrawn. For each expanded
 * position that still lies inside the list, the item's second layer is requested again through the
 * fragment's view model. Finally the list scrolls back to the saved page.
 */
package app.sidebar

import app.event.Event
import com.torlanix.navigationpage.NavigationPageFragment
import sidebar.SideBarItem
import sidebar2.SidebarAdapter
import sidebar2.SidebarStateHolder

/**
 * Restores the sidebar adapter's expanded and selected positions from
 * [SidebarStateHolder], expands the second layer of each expanded item again
 * and scrolls back to the saved position.
 */
class RestoreExpandedPositionsLambda(
    private val fragment: NavigationPageFragment,
) : (Event<Boolean>) -> Unit {
    override fun invoke(event: Event<Boolean>) {
        // A repeated delivery of an already handled event does nothing.
        if (event.getContentIfNotHandled() != null) {
            fragment.sidebarAdapter.expandedIndexes = SidebarStateHolder.pageIds
            SidebarAdapter.selectedPosition = SidebarStateHolder.lastPage
            // The full redraw happens before re-expanding, so expansion works on rows drawn with
            // the restored state.
            fragment.sidebarAdapter.notifyDataSetChanged()
            for (position in fragment.sidebarAdapter.expandedPositions) {
                // Saved positions past the current item count are skipped, so a shorter list
                // cannot be indexed out of range.
                if (position < fragment.sidebarAdapter.itemCount) {
                    val expanded = fragment.sidebarAdapter.items[position]
                    fragment.viewModel.expandItem(
                        position,
                        fragment.sidebarAdapter.getItemViewType(position),
                        expanded?.nextList?.filterNotNull() ?: emptyList<SideBarItem>(),
                    )
                }
            }
            val currentPage = SidebarStateHolder.currentPage
            val pendingCount = SidebarStateHolder.pendingCount
            // pendingCount is used as the pixel offset of the saved position from the top.
            fragment.linearLayoutManager.scrollToPositionWithOffset(currentPage, pendingCount)
        }
    }
}
