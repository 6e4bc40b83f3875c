/*
 * Recommendation row holder for StringDataItem whose item, title view, position and listener are
 * assigned from outside. A click forwards the item and its position to the listener.
 */
package app.search2

import android.view.View
import android.widget.TextView
import com.torlanix.search.SearchResultAdapter

class SearchRecommendViewHolder(v: View) :
    BaseViewHolder<app.adapter.item.StringDataItem>(v), View.OnClickListener {

    var item: app.adapter.item.StringDataItem? = null
    var titleView: TextView? = null
    @JvmField var position = 0
    var listener: SearchResultAdapter.SearchActionListener? = null

    override fun onClick(v: View) {
        listener?.onWrapperClick(item!!, position)
    }
}
