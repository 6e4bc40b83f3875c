package app.productfilter.adapter

import androidx.recyclerview.widget.DiffUtil
import app.layout.change.LayoutChangeHost
import app.layout.change.LayoutChangeUtils
import tagfilter.TagGroup
import tagfilter.TagGroupDiffCallback

class DiffResultCallback(val adapter: ProductFilterAdapter, val liveData: LayoutChangeHost?) :
    (List<TagGroup>) -> Unit {
    override fun invoke(list: List<TagGroup>) {
        // flag the last group, then diff against the current items
        val newItems = list.mapIndexed { index, it ->
            it.selected = (index == list.size - 1)
            return@mapIndexed it
        }
        // The diff is taken and the items replaced only when the change runs, so the adapter never
        // reports the new list before its updates are dispatched, even when the host defers them.
        LayoutChangeUtils.runOnLayoutChange(liveData) {
            val diffResult = DiffUtil.calculateDiff(TagGroupDiffCallback(adapter.items, newItems))
            adapter.items = newItems
            diffResult.dispatchUpdatesTo(adapter)
        }
    }
}
