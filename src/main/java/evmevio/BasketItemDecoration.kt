package evmevio

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.salepage3.DimenUtils

/**
 * Separates the promotion groups of the basket list: the rows listed in [headerIndices] (the last
 * row of each group but the last, as EvmeVioLayout.setAdapterData fills it) get a gap below them
 * with a divider line drawn in it. An empty list draws nothing.
 */
class BasketItemDecoration : RecyclerView.ItemDecoration() {

    val headerIndices = ArrayList<Int>()

    private val paint = Paint().apply { color = Color.parseColor("#eeeeee") }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position != RecyclerView.NO_POSITION && headerIndices.contains(position)) {
            outRect.bottom = DimenUtils.dpToPx(GAP_DP, view.resources.displayMetrics)
        } else {
            outRect.bottom = 0
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val lineHeight = DimenUtils.dpToPx(LINE_DP, parent.resources.displayMetrics)
        val gap = DimenUtils.dpToPx(GAP_DP, parent.resources.displayMetrics)
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || !headerIndices.contains(position)) continue
            // The line sits in the middle of the gap below the row.
            val top = child.bottom + child.translationY.toInt() + (gap - lineHeight) / 2
            c.drawRect(
                parent.paddingLeft.toFloat(),
                top.toFloat(),
                (parent.width - parent.paddingRight).toFloat(),
                (top + lineHeight).toFloat(),
                paint
            )
        }
    }

    companion object {
        private const val GAP_DP = 16f
        private const val LINE_DP = 1f
    }
}
