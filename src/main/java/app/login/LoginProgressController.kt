/*
 * Shows the login activity's progress bar while a refresh runs and removes it from layout (GONE)
 * when it ends; the bar must already exist, since a null bar throws.
 */
package app.login

import android.view.View
import com.torlanix.module.login.LoginMainActivity
import refresh.RefreshListener

class LoginProgressController(private val activity: LoginMainActivity) : RefreshListener {
    override fun onRefreshStart() {
        activity.progressBar!!.visibility = View.VISIBLE
    }

    override fun onRefreshEnd() {
        activity.progressBar!!.visibility = View.GONE
    }
}
