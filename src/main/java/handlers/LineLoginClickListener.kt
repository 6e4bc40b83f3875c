package handlers

import android.view.View
import app.login.main.LoginMainView
import com.torlanix.base.config.LoginType

/**
 * App listener of the login page's LINE button. The button runs it before it starts the LINE
 * login itself (LoginButton: app listener first, then the login), so it only prepares the
 * attempt, as the Facebook button does: the login clock is flushed and restarted, and LINE is
 * recorded as the login type.
 */
class LineLoginClickListener(private val mainView: LoginMainView) : View.OnClickListener {
    override fun onClick(v: View?) {
        mainView.faManager.flushTimer()
        mainView.faManager.resetTimer()
        mainView.mainViewModel.saveLoginType(LoginType.Line)
    }
}
