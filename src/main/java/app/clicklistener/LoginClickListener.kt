/*
 * Routes a click to one of four handlers by actionId, casting target to the type that branch
 * expects, so a mismatched target and id throws ClassCastException.
 */
package app.clicklistener

import android.view.View
import com.linecorp.linesdk.widget.LoginButton
import com.torlanix.base.ui.component.LineLoginButton
import com.torlanix.main.WelcomeOfflineView
import app.search2.SearchHeaderViewHolder

class LoginClickListener(val target: Any, val actionId: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (actionId) {
            0 -> LoginButton.a(target as LoginButton, view)
            1 -> LineLoginButton.onLoginClick(target as LineLoginButton)
            // The safe call makes the click do nothing when no retry callback is set.
            2 -> (target as WelcomeOfflineView).onRetryClick?.invoke()
            else -> (target as SearchHeaderViewHolder).listener?.onClear()
        }
    }
}
