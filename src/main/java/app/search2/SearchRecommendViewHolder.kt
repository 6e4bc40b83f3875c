package app.search2

import android.view.View
import android.widget.TextView
import com.torlanix.search.SearchResultAdapter

/**
 * Same as the history holder: item must be assigned before any click, or item!! throws.
 */
class SearchRecommendViewHolder(v: View) :
    BaseViewHolder<app.adapter.item.SearchRecommendItem>(v), View.OnClickListener {

    var item: app.adapter.item.SearchRecommendItem? = null
    var titleView: TextView? = null
    var position = 0
    var listener: SearchResultAdapter.SearchActionListener? = null

    override fun onClick(v: View) {
        listener?.onWrapperClick(item!!, position)
    }
}
