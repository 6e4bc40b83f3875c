/*
 * A clickable text span that hands both click handling and draw styling to the supplied lambdas.
 */
package app.text

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class CallbackClickableSpan(private val clickAction: (View) -> Unit, private val drawStateAction: ((TextPaint) -> Unit)) : ClickableSpan() {

    override fun onClick(widget: View) {
        clickAction.invoke(widget)
    }

    /**
     * Super is not called, so the default link colour and underline appear only if the lambda sets
     * them.
     */
    override fun updateDrawState(ds: TextPaint) {
        drawStateAction.invoke(ds)
    }
}
