/*
 * Adapts a lambda to a long-click listener, returning its consumed flag.
 */
package app.ui.toolbox

import android.view.View

class ToolboxPinLongClickListener(val callback: (View)->Boolean) :
    View.OnLongClickListener {
    override fun onLongClick(v: View) = callback(v)
}
