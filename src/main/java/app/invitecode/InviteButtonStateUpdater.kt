/*
 * Observes the canShare flag. When it is true, the fragment's enableButton is applied to both the
 * invite and copy buttons. When it is false, each button gets a fixed background tint and text
 * colour and is disabled.
 */
package app.invitecode

import android.graphics.Color
import android.widget.TextView
import com.torlanix.invitecode.InviteCodeFragment

internal class InviteButtonStateUpdater(
    private val fragment: InviteCodeFragment,
    private val inviteButton: TextView,
    private val copyButton: TextView
) : (Boolean) -> Unit {
    override fun invoke(canShare: Boolean) {
        if (canShare) {
            fragment.enableButton(inviteButton)
            fragment.enableButton(copyButton)
        } else {
            with(inviteButton.background) {
                setTint(Color.parseColor("#dddddd"))
            }
            inviteButton.setTextColor(Color.parseColor("#ffffff"))
            // Setting isEnabled to false is what actually blocks clicks; the tint alone only
            // changes appearance.
            inviteButton.isEnabled = false
            with(copyButton.background) {
                setTint(Color.parseColor("#dddddd"))
            }
            copyButton.setTextColor(Color.parseColor("#ffffff"))
            copyButton.isEnabled = false
        }
    }
}
