/*
 * Refits the popup window after a group collapses, passing -1 so resizeWindow counts only group
 * rows and the anchor.
 */
package app.area

import android.view.View
import android.view.Window
import android.widget.ExpandableListView

class GroupCollapseListener(
    val popup: CityAreaPopup,
    val listView: ExpandableListView,
    val adapter: CategoryTreeAdapter,
    val anchorView: View,
    val window: Window,
) : ExpandableListView.OnGroupCollapseListener {

    override fun onGroupCollapse(groupPosition: Int) {
        popup.resizeWindow(listView, adapter, anchorView, window, -1)
    }
}
