/*
 * Chooses grid span counts by item view type.
 */
package app.cms

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

internal class ModuleSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
    var adapter: RecyclerView.Adapter<*>? = null

    /**
     * Without an adapter every item takes 1 span. With one, types 6 and 13 take 3, type 22 takes
     * 2, and all others take 6.
     */
    override fun getSpanSize(position: Int): Int = adapter?.let {
        when (it.getItemViewType(position)) {
            6, 13 -> 3
            22 -> 2
            else -> 6
        }
    } ?: 1
}
