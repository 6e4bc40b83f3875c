package socialsignin

import android.content.DialogInterface
import com.torlanix.module.login.socialsignin.SocialSignInRegisterFragment

class DismissClickListener(private val fragment: SocialSignInRegisterFragment) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        // Clears stored tokens before dismissing, so cancelling drops the social sign-in session.
        fragment.tokenManager.clear()
        dialog.dismiss()
    }
}
