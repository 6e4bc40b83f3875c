package backinstock

import android.graphics.Canvas
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Swipe toward the start edge on a product row: the card slides over its delete text, and a full
 * swipe cancels that subscription through the row's listener. The header row does not swipe.
 */
class BackInStockSwipeCallback(private val adapter: BackInStockAdapter) : ItemTouchHelper.Callback() {

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        makeMovementFlags(0, if (viewHolder is ProductViewHolder) ItemTouchHelper.START else 0)

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val holder = viewHolder as? ProductViewHolder ?: return
        val position = holder.bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) return
        holder.listener?.onUnsubscribe(adapter.currentList[position])
    }

    override fun onChildDraw(
        canvas: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        val card = (viewHolder as? ProductViewHolder)?.view?.swipeableView ?: return
        getDefaultUIUtil().onDraw(canvas, recyclerView, card, dX, dY, actionState, isCurrentlyActive)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        val card = (viewHolder as? ProductViewHolder)?.view?.swipeableView ?: return
        getDefaultUIUtil().clearView(card)
    }
}
