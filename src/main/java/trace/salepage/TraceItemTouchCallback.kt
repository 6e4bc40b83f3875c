/*
 * Lets trace-list rows be swiped toward the start edge but never dragged, and hands each completed
 * swipe to the adapter's listener. Drawing, clearing and selection are applied to the holder's
 * product card view rather than the whole row, so only that view slides.
 */
package trace.salepage

import android.graphics.Canvas
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.trace.TraceSalePageAdapter

class TraceItemTouchCallback : ItemTouchHelper.Callback() {

    /**
     * Must be assigned before the first swipe completes, because onSwiped reads it and an unset
     * value throws.
     */
    lateinit var adapter: TraceSalePageAdapter

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        // START is the leading edge: left in left-to-right layouts and right in right-to-left
        // ones. Drag flags are 0, so no drag ever starts.
        val swipeFlags = ItemTouchHelper.START
        return makeMovementFlags(0, swipeFlags)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        return false
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        adapter.mListener.onSwipeRemove(viewHolder)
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
        // Every holder in this list must implement ProductCardHost, or this cast throws
        // ClassCastException.
        getDefaultUIUtil().onDraw(
            canvas,
            recyclerView,
            (viewHolder as ProductCardHost).productCardListView,
            dX,
            dY,
            actionState,
            isCurrentlyActive
        )
    }

    override fun onChildDrawOver(
        canvas: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        getDefaultUIUtil().onDrawOver(
            canvas,
            recyclerView, (viewHolder as ProductCardHost).productCardListView,
            dX,
            dY,
            actionState,
            isCurrentlyActive
        )
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        getDefaultUIUtil().clearView((viewHolder as ProductCardHost).productCardListView)
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // A null holder arrives when the interaction ends, so nothing is selected then.
        if (viewHolder != null) {
            getDefaultUIUtil().onSelected((viewHolder as ProductCardHost).productCardListView)
        }
    }
}
