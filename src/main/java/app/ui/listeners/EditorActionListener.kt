/*
 * Treats IME Done or an Enter key as a confirm. The event is consumed either way, but the confirm
 * button is clicked only while enabled.
 */
package app.ui.listeners

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

class EditorActionListener(private val dialog: LoyaltyPointDialog) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        val handled = actionId == EditorInfo.IME_ACTION_DONE ||
                (event?.keyCode == KeyEvent.KEYCODE_ENTER)

        if (handled && dialog.confirmButton.isEnabled) {
            dialog.confirmButton.callOnClick()
        }

        return handled
    }
}
