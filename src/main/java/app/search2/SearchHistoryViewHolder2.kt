/*
 * History row holder whose item, title view, position and listener are assigned from outside.
 * onClick forwards the item and position to the listener when one is set.
 */
package app.search2

import android.view.View
import android.widget.TextView
import com.torlanix.search.SearchResultAdapter

class SearchHistoryViewHolder2(v: View) : BaseViewHolder<app.adapter.item.StringItem>(v), View.OnClickListener {

    var item: app.adapter.item.StringItem? = null
    var titleView: TextView? = null
    @JvmField var position = 0
    var listener: SearchResultAdapter.SearchActionListener? = null

    override fun onClick(v: View) {
        listener?.onWrapperClick(item!!, position)
    }
}
