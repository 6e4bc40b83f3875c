/*
 * Toggles a group's expansion when its arrow is tapped, keeping at most one group open: an open
 * group is collapsed and -1 recorded, otherwise the previously open group closes and this one
 * expands and scrolls to the top. Groups without children are ignored.
 */
package app.area

import android.view.View

class GroupClickListener(
    val adapter: CategoryTreeAdapter,
    val groupIndex: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        var parentIndex = groupIndex

        if (adapter.getChildrenCount(parentIndex) > 0) {

            if (adapter.listView?.isGroupExpanded(parentIndex) == true) {
                adapter.listView?.collapseGroup(parentIndex)
                parentIndex = -1
            } else {
                if (adapter.expandedGroup != -1) {
                    adapter.listView?.collapseGroup(adapter.expandedGroup)
                }
                adapter.listView?.expandGroup(parentIndex)
                adapter.listView?.smoothScrollToPositionFromTop(parentIndex, 0)
            }

            adapter.expandedGroup = parentIndex
        }
    }
}
