/*
 * Clickable text span that runs an ActivityClickLambda when tapped. On each draw it styles the
 * text bold, blue and without underline, taking the colour and text size from resources through
 * the view holder's item view.
 */
package product.firstscreen.viewholder

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.resource.ids.ColorRes2
import app.resource.ids.DimenRes2

internal class ClickableLinkSpan(
    private val onClickAction: ActivityClickLambda,
    private val viewHolder: RecyclerView.ViewHolder
) :
    ClickableSpan() {

    override fun onClick(widget: View) {
        onClickAction.invoke()
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = viewHolder.itemView.context.getColor(ColorRes2.cms_color_regularBlue)
        ds.isUnderlineText = false
        ds.textSize = viewHolder.itemView.resources.getDimension(DimenRes2.mmiddle_space)
        ds.typeface = Typeface.DEFAULT_BOLD
        ds.fontMetrics
    }
}
