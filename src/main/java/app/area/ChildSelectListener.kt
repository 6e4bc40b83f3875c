/*
 * Handles a tap on an area row by copying that child's id and type into the adapter's selection
 * and passing the same pair to selectCallback.
 */
package app.area

import android.view.View

class ChildSelectListener(
    val adapter: CategoryTreeAdapter,
    val groupIndex: Int,
    val childIndex: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        adapter.selectedId = adapter.getItems()[groupIndex].cityAreaDataAreaLists[childIndex].id
        adapter.selectedType = adapter.getItems()[groupIndex].cityAreaDataAreaLists[childIndex].type
        adapter.selectCallback.invoke(adapter.selectedId, adapter.selectedType)
    }
}
