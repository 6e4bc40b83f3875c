/*
 * Handles the confirm click by refreshing the phone number input view first, then asking its
 * presenter to confirm.
 */
package socialsignin

import android.view.View
import com.torlanix.module.login.socialsignin.SocialSignInRegisterFragment

class ConfirmClickListener(private val fragment: SocialSignInRegisterFragment) : View.OnClickListener {

    override fun onClick(view: View?): Unit = fragment.run {
        mPhoneNumberInputMvpView.refresh()
        mPhoneNumberInputPresenter.onConfirm()
    }
}
