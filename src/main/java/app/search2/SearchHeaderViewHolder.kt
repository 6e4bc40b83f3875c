/*
 * Header row holder for search results that looks up the title and clear-history views once, at
 * construction. It also holds a clear-history listener that is set from outside.
 */
package app.search2

import android.view.View
import android.widget.TextView
import app.wallet.ui.IdResources
import com.torlanix.search.SearchResultAdapter

class SearchHeaderViewHolder(v:View) :
    BaseViewHolder<app.adapter.item.IntItem>(v) {

    val titleView: TextView = v.findViewById(IdResources.search_header_title)
    val clearHistoryView: TextView = v.findViewById(IdResources.clear_history)

    var listener: SearchResultAdapter.ClearHistoryListener? = null
}
