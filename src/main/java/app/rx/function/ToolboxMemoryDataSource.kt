/*
 * Keeps the toolbox list in a cache held by the companion object, so all instances share it. A
 * source counts as supported only once a non-empty list is stored.
 */
package app.rx.function

import io.reactivex.Flowable
import toolbox.ToolboxItem as ToolboxItem2
class ToolboxMemoryDataSource : ToolboxDataSource {
    companion object {
        private var cachedToolboxList: ArrayList<ToolboxItem2>? = null
    }

    override val isSupported: Boolean
        get() = !cachedToolboxList.isNullOrEmpty()

    override fun fetchToolboxList(): Flowable<List<ToolboxItem2>> {
        return Flowable.just(cachedToolboxList ?: listOf())
    }

    override fun updateToolboxList(toolboxList: List<ToolboxItem2>) {
        // Stores a copy of the list.
        cachedToolboxList = ArrayList(toolboxList)
    }
}
