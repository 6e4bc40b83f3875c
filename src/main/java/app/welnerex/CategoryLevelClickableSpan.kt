/*
 * A span that, on tap, logs analytics for one category level and opens a content route built from
 * that level's id; it also draws its text without an underline in the host's color.
 */
package app.welnerex

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.router.routes.ContentRedirectRoutes
import com.torlanix.data.bffmodel.salepage.CategoryLevel

class CategoryLevelClickableSpan(
    val trackTree: Boolean,
    private val host: WelneRexLinkStyle,
    private val level: CategoryLevel,
    private val salePageId: Int?,
) : ClickableSpan() {

    override fun onClick(widget: View) {
        // Category-tree logging runs only when trackTree is true, but the related-category event
        // below is sent on each tap.
        if (trackTree) {
            host.tracker.trackCategoryTree(level, salePageId)
        }

        host.tracker.trackWelneRex(level, salePageId)

        level.id.let {
            ContentRedirectRoutes.createRoute(
                "com.torlanix.base.router.args.TelreMexFragment",
                ContentRedirectRoutes.telreMexArgs(it)
            ).navigate(host.context, null)
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        // The base call sets link color and underline first, so the two assignments after it
        // override them.
        super.updateDrawState(ds)
        ds.isUnderlineText = false
        ds.color = host.textColor
    }
}
