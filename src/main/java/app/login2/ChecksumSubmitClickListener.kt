package app.login2

import android.view.View
import com.torlanix.module.login.checksum.LoginChecksumFragment
import kotlinx.coroutines.launch

/**
 * Resend button of the verify board: shows the progress, starts the resend countdown (which
 * disables both buttons) and asks for a new code by SMS; the presenter hides the progress again.
 */
class ChecksumSubmitClickListener(
    private val fragment: LoginChecksumFragment,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val presenter = fragment.presenter
        presenter.view.goBack()
        fragment.resendCode()
        presenter.scope.launch {
            presenter.resendChecksumCode(true)
        }
    }
}
