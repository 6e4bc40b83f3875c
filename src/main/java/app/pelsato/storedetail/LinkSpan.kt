/*
 * Clickable span that passes the clicked TextView's text to LinkTextClickHandler with the
 * fragment's activity, and draws links in a fixed blue.
 */
package app.pelsato.storedetail

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import app.image.LinkTextClickHandler
import com.torlanix.pelsato.dotNet.O2OStoreDetailFragment

class LinkSpan(
    private val fragment: O2OStoreDetailFragment
) : ClickableSpan() {
    override fun onClick(widget: View) {
        if (widget is TextView) {
            // Uses the whole text of the TextView, not just the span's range; clicks on other view
            // types are ignored.
            val clickHandler = LinkTextClickHandler(widget.text)
            clickHandler.execute(fragment.activity)
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        // Set before the super call, which applies linkColor to the paint.
        ds.linkColor = Color.parseColor("#428bca")
        super.updateDrawState(ds)
    }
}
