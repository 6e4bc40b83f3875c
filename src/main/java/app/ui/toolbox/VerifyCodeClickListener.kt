/*
 * Dispatches clicks by actionType: 0 opens Zendesk messaging from a Context, and 1 submits the
 * typed verification code. Any other value has the login view show a web page for the presenter's
 * pending access token.
 */
package app.ui.toolbox

import android.content.Context
import android.view.View
import androidx.lifecycle.viewModelScope
import com.torlanix.floatingtoolbox.view.FloatingToolbox
import com.torlanix.brivanor.v3.cardmanager.quanelor.VerifyCodeFragment
import quanelor.GetForgottenCardsCoroutine
import app.login.main.LoginMainView
import kotlinx.coroutines.launch

class VerifyCodeClickListener(val target: Any, val actionType: Int) :View.OnClickListener{
    override fun onClick(v: View?) {
        when (actionType) {

            0 -> FloatingToolbox.showZendeskMessaging(target as Context)
            1 -> {
                val fragment = target as VerifyCodeFragment
                val verifyCode = fragment.binding.verifyCodeField.text.toString()
                // Only a code of exactly four characters starts the request; any other length does
                // nothing. Launching in viewModelScope cancels the work if the view model is
                // cleared.
                if (verifyCode.length == 4) {
                    val viewModel = fragment.verifyCodeViewModel
                    viewModel.viewModelScope.launch {
                        GetForgottenCardsCoroutine(false, viewModel, verifyCode).run()
                    }
                }
            }
            else -> {
                val mainView = target as LoginMainView
                // The third-party login button opens the shop's third-party auth page (its URL
                // was stored on the presenter by ThirdPartyAuthInfoHandler).
                mainView.showWebPage(mainView.presenter.pendingAccessToken)
            }
        }
    }
}
