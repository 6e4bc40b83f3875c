/*
 * Observes the promo code. It shows the code and rebinds the copy button with a clickType 0
 * listener, so each emission replaces the previous listener and the latest code is copied.
 */
package app.invitecode

import android.view.View
import android.widget.TextView
import com.torlanix.invitecode.InviteCodeFragment

internal class InviteCodeTextBinder(
    private val textView: TextView,
    private val button: TextView,
    private val view: View,
    private val fragment: InviteCodeFragment
) : (String) -> Unit {
    override fun invoke(code: String) {
        textView.text = code
        button.setOnClickListener(
            InviteClickListener(
                first = view,
                clickType = 0,
                second = code,
                third = fragment
            )
        )
    }
}
