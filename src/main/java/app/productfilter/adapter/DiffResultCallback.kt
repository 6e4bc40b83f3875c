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
        val diffResult = DiffUtil.calculateDiff(TagGroupDiffCallback(adapter.items, newItems))
        // Items are replaced before the updates are dispatched, so the adapter already reports the
        // new list when the deferred dispatch fires.
        adapter.items = newItems
        LayoutChangeUtils.runOnLayoutChange(liveData) {
            diffResult.dispatchUpdatesTo(adapter)
        }
    }
}
