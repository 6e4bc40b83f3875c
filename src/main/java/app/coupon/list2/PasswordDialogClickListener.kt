/*
 * Dialog button handler that either refreshes a coupon list's presenter or, on the login password
 * screen, dismisses the dialog and starts a reset-password request. The kind picks the branch, and
 * the target is cast to match it, so a mismatch throws ClassCastException.
 */
package app.coupon.list2

import android.content.DialogInterface
import com.torlanix.module.coupon.ui.list.CouponListView
import com.torlanix.module.login.password.LoginPasswordFragment
import app.login.password.CreateResetPasswordRequest
import app.login.password.LoginReturnCodeHandler
import app.rx.SubscriberFactory

// kind 0 serves the coupon list dialog, any other kind the login password dialog
class PasswordDialogClickListener(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface?, which: Int) {
        when (kind) {
            0 -> {
                val couponListView = target as CouponListView
                couponListView.presenter.refresh()
            }
            else -> {
                val loginPasswordFragment = target as LoginPasswordFragment
                // The dialog argument must be non-null here, or !! throws before any step runs.
                dialogInterface!!.dismiss()
                val presenter = loginPasswordFragment.mLoginPasswordPresenter
                presenter.view.onBack()
                presenter.isResetPasswordFlow = true
                val loginManager = presenter.loginManager
                loginManager.service?.refresh()
                val resetPasswordRepo = presenter.repo
                val createResetPasswordRequest = CreateResetPasswordRequest(resetPasswordRepo)
                // Takes the recaptcha token stream, turns each token into a reset request, and
                // sends the outcome to a subscriber built around LoginReturnCodeHandler for this
                // presenter.
                val disposable = resetPasswordRepo.recaptchaClient.tokenFlow().flatMap { createResetPasswordRequest(it) }.subscribeWith(SubscriberFactory.createActionSubscriber(LoginReturnCodeHandler(presenter)))
                val compositeDisposableHelper = presenter.compositeDisposableHelper
                // The subscription is added to the presenter's composite helper, so it is tracked
                // with the presenter's other subscriptions.
                compositeDisposableHelper.add(disposable)
            }
        }
    }
}
