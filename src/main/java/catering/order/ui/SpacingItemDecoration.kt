package catering.order.ui

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.DimensionUtils

/**
 * itemCount is fixed when the decoration is built; if the list grows or shrinks afterwards, the
 * last item is detected at the wrong position.
 */
class SpacingItemDecoration (context: Context, private val itemCount: Int) : RecyclerView.ItemDecoration() {

    private val spacing = DimensionUtils.dpToPx(context, 10f)
    private val edgeSpacing = DimensionUtils.dpToPx(context, 10f)

    /**
     * Every item except the last gets a right gap, and the first also gets a left edge. With both
     * at 10dp, three items give 10 | A 10 B 10 C 10.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) == 0) {
            // Apply spacing to the start of the first item
            outRect.left = edgeSpacing
        }

        if (parent.getChildAdapterPosition(view) == itemCount - 1) {
            // Apply spacing to the end of the last item
            outRect.right = edgeSpacing
        } else {
            // Apply spacing between items
            outRect.right = spacing
        }
    }
}
