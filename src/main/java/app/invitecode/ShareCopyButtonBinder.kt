/*
 * For each invite info emission, this sets the text view's click listener to a ClickActionListener
 * of kind 1, carrying that info as target and the view as payload.
 */
package app.invitecode

import android.view.View
import android.widget.TextView
import app.cms.viewholder.ClickActionListener

internal class ShareCopyButtonBinder(
    private val textView: TextView,
    private val view: View
) : (InviteInfoDataWrapper) -> Unit {
    override fun invoke(info: InviteInfoDataWrapper) {
        val prod = info
        textView.setOnClickListener(
            ClickActionListener(
                kind = 1,
                target = prod,
                payload = view
            )
        )
    }
}
