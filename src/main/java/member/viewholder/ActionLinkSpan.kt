/*
 * Makes a span of text clickable. A tap calls the hint's line-binding click listener, and the text
 * is drawn in a fixed colour with no underline.
 */
package member.viewholder

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.member.data.MemberLineBindingHint

class ActionLinkSpan(private val action: MemberLineBindingHint) : ClickableSpan() {

    override fun onClick(widget: View) {
        action.lineBindingClickListener()
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = Color.parseColor("#0279FF")
        ds.isUnderlineText = false
    }

}
