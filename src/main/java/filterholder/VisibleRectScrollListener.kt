/*
 * On each view-tree scroll, stores the row's locally visible rectangle into the owner's
 * visibleRect.
 */
package filterholder

import android.view.View
import android.view.ViewTreeObserver

class VisibleRectScrollListener(
    private val itemView: View,
    private val owner: ExpandableTagGroupViewHolder
) : ViewTreeObserver.OnScrollChangedListener {
    override fun onScrollChanged() {
        itemView.getLocalVisibleRect(owner.visibleRect)
    }
}
