package com.torlanix.base.utils

import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView

/**
 * Link movement that hands a tapped link's URL to [OnLinkClickListener] first; the default
 * handling (opening the URL) runs only when the listener does not take the click.
 */
class NyLinkMovementMethod : LinkMovementMethod() {

    fun interface OnLinkClickListener {
        /** Returns true when the click on [url] was handled. */
        fun onLinkClick(textView: TextView, url: String): Boolean
    }

    private var onLinkClickListener: OnLinkClickListener? = null

    fun setOnLinkClickListener(listener: OnLinkClickListener?): NyLinkMovementMethod {
        onLinkClickListener = listener
        return this
    }

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        val listener = onLinkClickListener
        if (listener != null && event.action == MotionEvent.ACTION_UP) {
            // The touch point is mapped to the character offset under it, as LinkMovementMethod
            // does, to find the link that was tapped.
            val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
            val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY
            val layout = widget.layout
            if (layout != null) {
                val line = layout.getLineForVertical(y)
                val offset = layout.getOffsetForHorizontal(line, x.toFloat())
                val link = buffer.getSpans(offset, offset, URLSpan::class.java).firstOrNull()
                if (link != null && listener.onLinkClick(widget, link.url)) {
                    Selection.removeSelection(buffer)
                    return true
                }
            }
        }
        return super.onTouchEvent(widget, buffer, event)
    }

    companion object {
        /** Makes the links of [textView] tappable through a new instance, which is returned. */
        @JvmStatic
        fun linkifyHtml(textView: TextView): NyLinkMovementMethod {
            val method = NyLinkMovementMethod()
            textView.movementMethod = method
            return method
        }
    }
}
