package app.search2

import android.view.View
import android.widget.TextView
import app.wallet.ui.IdRes2
import com.torlanix.search.SearchResultAdapter

/**
 * Header row whose title and clear-history views are looked up once, in the constructor.
 */
class SearchHeaderViewHolder(v:View) :
    BaseViewHolder<app.adapter.item.IntItem>(v) {

    val titleView: TextView = v.findViewById(IdRes2.search_header_title)
    val clearHistoryView: TextView = v.findViewById(IdRes2.clear_history)

    var listener: SearchResultAdapter.ClearHistoryListener? = null
}
