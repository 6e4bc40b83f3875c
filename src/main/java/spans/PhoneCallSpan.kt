package spans

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import app.image.LinkTextClickHandler

/**
 * Makes the spanned phone number clickable: a tap opens the dialer with the number of the spanned
 * range (no call is placed). Spans outside a TextView, or over blank text, do nothing.
 */
class PhoneCallSpan : ClickableSpan() {
    override fun onClick(widget: View) {
        val text = (widget as? TextView)?.text as? Spanned ?: return
        val start = text.getSpanStart(this)
        val end = text.getSpanEnd(this)
        if (start < 0 || end <= start) return
        val number = text.subSequence(start, end).toString().trim()
        if (number.isEmpty()) return
        LinkTextClickHandler(number).execute(widget.context)
    }
}
