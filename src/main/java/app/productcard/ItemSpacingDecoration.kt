/*
 * Sets horizontal gaps for RecyclerView items. Position 0 also gets a 15dp left gap, position
 * spanCount - 1 gets a 15dp right gap, and every other position gets a 10dp right gap.
 */
package app.productcard

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.DimensionUtils

class ItemSpacingDecoration(context: Context, val spanCount: Int) : RecyclerView.ItemDecoration() {
    private val smallGap = DimensionUtils.dpToPx(context, 10f)
    private val largeGap = DimensionUtils.dpToPx(context, 15f)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        if(parent.getChildAdapterPosition(view) == 0){
            outRect.left = largeGap
        }

        // With spanCount 4, position 3 gets 15dp on its right. Positions past 3, if any, fall back
        // to 10dp.
        if (parent.getChildAdapterPosition(view) == spanCount -1) {
            outRect.right = largeGap
        } else {
            outRect.right = smallGap
        }
    }
}
