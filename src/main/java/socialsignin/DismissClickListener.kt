/*
 * Closes a dialog shown for the social sign-in registration fragment whichever button was pressed,
 * since which is never read, after a flush on the shared token manager.
 */
package socialsignin

import android.content.DialogInterface
import com.torlanix.module.login.fragments.AbstractLoginFragment
import com.torlanix.module.login.socialsignin.SocialSignInRegisterFragment

class DismissClickListener(private val fragment: SocialSignInRegisterFragment) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        // Ends the login progress (the fragment's shared tracker) before dismissing.
        AbstractLoginFragment.tokenManager.flushTracker()
        dialog.dismiss()
    }
}
