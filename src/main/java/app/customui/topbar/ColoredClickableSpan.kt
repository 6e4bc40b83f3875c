/*
 * Clickable text span that runs the supplied action on tap and draws its text without underline,
 * tinted a fixed color only when isColored is true.
 */
package app.customui.topbar

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class ColoredClickableSpan(val onClickAction: () -> Unit, val isColored: Boolean) : ClickableSpan() {
    override fun onClick(widget: View) {
        onClickAction()
    }

    override fun updateDrawState(ds: TextPaint) {
        if (isColored) {
            ds.color = Color.parseColor("#0279FF")
        }
        // The underline is removed in both cases, even when the color is left unchanged.
        ds.isUnderlineText = false
    }
}
