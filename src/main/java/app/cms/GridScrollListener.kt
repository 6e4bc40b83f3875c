/*
 * Forwards a grid list's visible item range to each host observer on every scroll.
 */
package app.cms

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

internal class GridScrollListener(
    private val host: CmsView2,
    private val recyclerView: RecyclerView
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Throws if the list's layout manager is not a GridLayoutManager. The list held in the
        // field is used, not the callback argument.
        val layoutManager = this.recyclerView.layoutManager as GridLayoutManager
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()
        for (observer in host.observers) {
            observer.onVisibleRangeChanged(first, last)
        }
    }
}
