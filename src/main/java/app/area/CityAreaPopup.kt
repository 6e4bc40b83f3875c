/*
 * Fits the popup window to its list. resizeWindow adds the heights of every group row, the
 * children of the expanded group if one is given, and the anchor view, then writes that sum as the
 * window height. The expand and collapse listeners call it with the group position or with -1.
 * Rows come from adapter.getGroupView and getChildView with no view to reuse, so each call
 * inflates fresh views and needs the adapter's inflater already set.
 */
package app.area

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.view.View.MeasureSpec
import android.view.View.MeasureSpec.makeMeasureSpec
import android.view.Window
import android.widget.ExpandableListView
import android.widget.RelativeLayout

import app.o2o.location.LocationSelectedAction
import app.salepage3.DimenUtils
import com.torlanix.data.model.newo2o.CityAreaListRoot
import app.util.DimensionUtils

class CityAreaPopup(
    val context: Context,
    cityData: CityAreaListRoot,
    val areaId: Int,
    val areaType: Int,
    selectCallback: LocationSelectedAction,
) {
    companion object {
        /**
         * Kept on the companion, so a single slot is shared by every popup instance.
         */
        var dialog: DialogInterface? = null
    }

    fun resizeWindow(listView: ExpandableListView, adapter: CategoryTreeAdapter, anchorView: View, window: Window, expandedGroup: Int) {
        val groupCount = adapter.groupCount
        var totalHeight = 0
        for (i in 0 until groupCount) {
            val groupView = adapter.getGroupView(i, false, null, listView)
            groupView.layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
            // UNSPECIFIED in both directions yields each row's natural size; these rows are fresh
            // views never attached to the list.
            groupView.measure(makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
            totalHeight += groupView.measuredHeight
        }

        if (expandedGroup != -1) {
            val childCount = adapter.getChildrenCount(expandedGroup)

            for (i in 0 until childCount) {
                val childView = adapter.getChildView(expandedGroup, i, false, null, listView)
                childView.measure(makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
                totalHeight += childView.measuredHeight
            }
        }

        anchorView.measure(makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        // E.g. rows summing to 700px plus a 100px anchor give 800px; if 800px converts to more
        // than 400dp, the height becomes 400dp in pixels, otherwise it stays 800px.
        val windowHeight = totalHeight + anchorView.measuredHeight
        val attrs = window.attributes
        // The window grows with its content up to 400dp
        attrs.height = if (
            DimenUtils.pxToDp(
                windowHeight.toFloat(),
                context.resources.displayMetrics
            ) > 400f
        ) {
            DimensionUtils.dpToPixels(context, 400f)
        } else {
            windowHeight
        }
        window.attributes = attrs
    }

    var areaSelectCallback: ((id: Int, type: Int) -> Unit)? = null
}
