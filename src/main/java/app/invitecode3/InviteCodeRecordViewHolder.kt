/*
 * Holds one page: an empty-state view, a record RecyclerView and the page's own record adapter.
 * Both views are found lazily from itemView. The init block connects the adapter and layout
 * manager, and it watches for the first insert to show the list.
 */
package app.invitecode3

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.image.lazyFindView
import app.startup3.IdRes
import invitecode.InviteCodeRecordAdapter

class InviteCodeRecordViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val emptyView = lazyFindView<View>(IdRes.invite_code_record_empty_layout, itemView)
    val recyclerView = lazyFindView<RecyclerView>(IdRes.invite_code_record_recycler_view, itemView)
    val adapter = InviteCodeRecordAdapter()

    init {
        // Swap the empty view for the list once the first items arrive
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            // Set on the first non-empty insert, so later inserts never change visibility again,
            // and nothing switches back to the empty view when items are removed.
            private var hasInserted = false
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                if (!hasInserted && itemCount > 0) {
                    hasInserted = true
                    recyclerView.value.visibility = View.VISIBLE
                    emptyView.value.visibility = View.GONE
                }
            }
        })
        // Reading recyclerView.value here finds the view at once, during construction, rather than
        // on first use.
        recyclerView.value.adapter = adapter
        recyclerView.value.layoutManager = LinearLayoutManager(itemView.context)
    }
}
