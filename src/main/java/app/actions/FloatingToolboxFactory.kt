/*
 * Supplies one shared function that builds a FloatingToolbox view from a Context.
 */
package app.actions

import android.content.Context
import com.torlanix.floatingtoolbox.view.FloatingToolbox

object FloatingToolboxFactory {
    val factory: (Context) -> FloatingToolbox = { context: Context ->
        FloatingToolbox(context)
    }
}
