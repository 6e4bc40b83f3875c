/*
 * For each invite info emission, this sets the text view's click listener to a
 * MultiActionClickListener of kind 1, carrying that info as target and the view as payload.
 */
package app.invitecode

import android.view.View
import android.widget.TextView
import app.cms.viewholder.MultiActionClickListener

internal class ShareButtonBinder(
    private val textView: TextView,
    private val view: View
) : (InviteInfoDataWrapper) -> Unit {
    override fun invoke(info: InviteInfoDataWrapper) {
        val pos = info
        textView.setOnClickListener(
            MultiActionClickListener(
                kind = 1,
                target = pos,
                payload = view
            )
        )
    }
}
