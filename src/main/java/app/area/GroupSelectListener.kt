/*
 * Handles a tap on a group row by selecting its id and type, giving (0, 0) for the header and (0,
 * 3) for the oversea row.
 */
package app.area

import android.view.View

class GroupSelectListener(
    val adapter: CategoryTreeAdapter,
    val index: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        adapter.selectedId = adapter.getItems()[index].id
        adapter.selectedType = adapter.getItems()[index].type
        adapter.selectCallback.invoke(adapter.selectedId, adapter.selectedType)
    }
}
