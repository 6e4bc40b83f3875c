/*
 * When the dialog closes, this restores the toolbox's pin, box and chat buttons. Each one is
 * visible if its matching flag (first, second, third) was true at construction, and removed from
 * layout otherwise.
 */
package app.ui.toolbox

import android.content.DialogInterface
import android.view.View
import com.torlanix.floatingtoolbox.view.FloatingToolbox

class ToolboxDismissListener(
    val toolbox: FloatingToolbox,
    val showFirst: Boolean,
    val showSecond: Boolean,
    val showThird: Boolean
) :  DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) = with(toolbox) {
        pinButton.visibility = if (showFirst) View.VISIBLE else View.GONE
        boxButton.visibility = if (showSecond) View.VISIBLE else View.GONE
        chatButton.visibility = if (showThird) View.VISIBLE else View.GONE
    }
}
