/*
 * Stateless factory for the floating toolbox view; a hidden long click opens the domain setting
 * dialog using the view's context.
 */
package app.quasatra.ui

import android.content.Context
import com.torlanix.floatingtoolbox.view.FloatingToolbox

object FloatingToolboxFactory : (Context) -> FloatingToolbox {

    override fun invoke(ctx: Context): FloatingToolbox {
        val view = FloatingToolbox(ctx)
        val onShowDialog = ShowDialogAction(ctx)
        view.setHiddenLongClickListener(onShowDialog)
        return view
    }
}
