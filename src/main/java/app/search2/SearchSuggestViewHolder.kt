package app.search2

import android.view.View
import android.widget.TextView
import app.adapter.item.LabelItem
import app.wallet.ui.IdResources
import com.torlanix.search.SearchResultAdapter

/**
 * Registers itself as the click listener on construction and forwards the bound item; the listener
 * takes no null item, so a click before the first bind is dropped.
 */
class SearchSuggestViewHolder(
    v: View,
    val listener: SearchResultAdapter.SearchActionListener?
) :
    BaseViewHolder<LabelItem>(v), View.OnClickListener {

    var item: LabelItem? = null
    val titleView: TextView = v.findViewById(IdResources.search_suggest_title)
    @JvmField var position = 0

    init {
        v.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        item?.let { listener?.onWrapperClick(it, position) }
    }
}
