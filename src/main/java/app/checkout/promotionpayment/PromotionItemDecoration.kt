package app.checkout.promotionpayment

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import res.Dimens

/**
 * Spaces the promotion images of the payment promotion row: a small gap before every image but
 * the first, so the row starts flush with the list's edge.
 */
class PromotionItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val space: Int = context.resources.getDimensionPixelSize(Dimens.small_space)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Position is -1 for a child being removed; it gets no gap.
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.left = space
        }
    }
}
