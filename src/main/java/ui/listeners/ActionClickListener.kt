/*
 * Click handler for three screens, chosen by kind: 0 cancels a photo edit, 1 submits the login
 * password, and anything else dismisses the product activity dialog. On submit the keyboard is
 * hidden and a dialog shown first. A blank password dismisses it and reports success at once. Any
 * other password is verified on the presenter's coroutine scope together with the stored referee
 * info.
 */
package ui.listeners

import android.view.View
import com.torlanix.brivanor.v3.photoedit.PhotoEditActivity
import com.torlanix.module.login.password.LoginPasswordFragment
import com.torlanix.product.activities.ProductActivityDialogFragment
import com.torlanix.product.activities.ProductActivityListView
import app.config2.RefereeStore
import kotlinx.coroutines.launch
import app.coupon.list2.CouponItemNavigateListener
import app.ui.AppUtils
import app.image.StringUtils

/** Click handler that dispatches on [kind]. */
class ActionClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            // cancel the photo edit
            0 -> (target as PhotoEditActivity).handleResultAction(PhotoEditActivity.ResultAction.Cancel)
            // password submit
            1 -> {
                val f = target as LoginPasswordFragment
                AppUtils.hideKeyboard(f.activityNonNull, f.passwordInputLayout)
                // The double !! throws NullPointerException if the input layout or its text is
                // null, before the dialog is shown.
                val pwd = f.passwordInputLayout!!.text!!
                val p = f.mLoginPasswordPresenter
                val refereeInfo = RefereeStore(f.requireContext()).ifHasInfo
                val loginView = p.view
                loginView.showDialog()
                p.isResetPasswordFlow = false
                if (StringUtils.isNullOrBlank(pwd)) {
                    loginView.dismissDialog()
                    loginView.onSuccess()
                } else {
                    p.scope.launch { p.verifyPasswordOrInviteCodeReentrant(pwd, refereeInfo) }
                }
            }
            // dismiss the product activity dialog
            else -> {
                val v = target as ProductActivityListView
                val i = v.dismissListener
                if (i != null) {
                    // The listener must be a CouponItemNavigateListener whose owner is a
                    // ProductActivityDialogFragment, or the cast throws.
                    val fragment = (i as CouponItemNavigateListener).owner as ProductActivityDialogFragment
                    fragment.dismiss()
                }
            }
        }
    }
}
