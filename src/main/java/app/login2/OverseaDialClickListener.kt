package app.login2

import android.view.View
import com.torlanix.module.login.checksum.LoginChecksumFragment
import kotlinx.coroutines.launch

/**
 * Dial button of the verify board: shows the progress, starts the resend countdown (which disables
 * both buttons) and asks for the code by a voice call; the presenter hides the progress again.
 */
class OverseaDialClickListener(
    private val fragment: LoginChecksumFragment,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val presenter = fragment.presenter
        presenter.view.goBack()
        fragment.resendCode()
        presenter.scope.launch {
            presenter.resendChecksumCodeUseVoice(true)
        }
    }
}
