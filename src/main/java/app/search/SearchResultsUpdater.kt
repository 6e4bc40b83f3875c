/*
 * Replaces the search adapter's items with new results and animates the change with a DiffUtil
 * diff between the old and new lists.
 */
package app.search

import androidx.recyclerview.widget.DiffUtil
import app.adapter.item.MultiTypeItem
import com.torlanix.search.SearchPageFragment
import com.torlanix.search.SearchResultAdapter
import kotlin.jvm.internal.Lambda

/**
 * 搜尋結果資料更新
 */
class SearchResultsUpdater(@JvmField val fragment: SearchPageFragment) : Lambda<Unit>(1),
    (ArrayList<Any>?) -> Unit {

    override fun invoke(results: ArrayList<Any>?) {
        val adapter = fragment.adapter
        // The old items are copied before the clear below, so the diff can still compare against
        // the previous contents.
        val oldList = ArrayList<MultiTypeItem<*>>().apply { addAll(adapter.items) }
        val newList = ArrayList<MultiTypeItem<*>>().apply {
            if (results != null) {
                // Elements that are not MultiTypeItem are dropped, and null results empty the
                // adapter completely.
                addAll(results.filterIsInstance<MultiTypeItem<*>>())
            }
        }

        adapter.items.clear()
        adapter.items.addAll(newList)
        DiffUtil.calculateDiff(adapter.WrapperDiffCallback(newList, oldList))
            .dispatchUpdatesTo(adapter)
    }
}
