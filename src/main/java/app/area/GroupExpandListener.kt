/*
 * Refits the popup window after a group expands, passing its position so resizeWindow adds that
 * group's child rows.
 */
package app.area

import android.view.View
import android.view.Window
import android.widget.ExpandableListView

class GroupExpandListener(
    val popup: CityAreaPopup,
    val listView: ExpandableListView,
    val adapter: CategoryTreeAdapter,
    val anchorView: View,
    val window: Window,
) : ExpandableListView.OnGroupExpandListener {

    override fun onGroupExpand(groupPosition: Int) {
        popup.resizeWindow(listView, adapter, anchorView, window, groupPosition)
    }
}
