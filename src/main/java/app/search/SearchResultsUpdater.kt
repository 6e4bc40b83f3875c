package app.search

import androidx.recyclerview.widget.DiffUtil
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
        // Copies the current items before the adapter list is cleared below, so the diff can
        // compare against them.
        val oldList = ArrayList<Any>().apply { addAll(adapter.items) }
        val newList = ArrayList<Any>().apply {
            // Null results clear the list entirely.
            if (results != null) {
                addAll(results)
            }
        }

        // Items are replaced before the diff is dispatched, so the notifications match the
        // adapter's new contents.
        adapter.items.clear()
        adapter.items.addAll(newList)
        DiffUtil.calculateDiff(SearchResultAdapter.WrapperDiffCallback(newList, oldList))
            .dispatchUpdatesTo(adapter)
    }
}
