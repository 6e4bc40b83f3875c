/*
 * Spaces out the forgotten-card list. The first item gets 20dp above it, the last item gets 10dp
 * above and 40dp below, and every other item gets 10dp above. Lists with another adapter get no
 * offsets.
 */
package quanelor

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.DimensionUtils

class CardListItemDecoration(private val context: Context) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter ?: return

        if (adapter !is ForgottenCardAdapter) return

        // Position 0 is checked first, so a list with one card gets only the 20dp top and never
        // the 40dp bottom.
        if (position == 0) {
            outRect.top = DimensionUtils.dpToPx(context, 20f)
        } else if (position == adapter.cards.size - 1) {
            outRect.top = DimensionUtils.dpToPx(context, 10f)
            outRect.bottom = DimensionUtils.dpToPx(context, 40f)
        } else {
            outRect.top = DimensionUtils.dpToPx(context, 10f)
        }
    }
}
