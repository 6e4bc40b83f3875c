/*
 * Submits a coupon code for a logged-in member, or parks it in preferences and sends a guest to
 * login. submitCode either calls the repository and reports the outcome to the view, or writes the
 * pending-code key. hasPendingCode and submitPendingCode read that same key later, so the code can
 * be replayed once a session exists. After each successful take, a marker is pushed into the
 * status helper's collectSubject. Each request is added to the shared disposables.
 */
package app.cytero.keyin

import app.location.AccountGate
import com.torlanix.base.config.LegacyCouponType
import com.torlanix.data.model.cytero.MemberCouponSetupReturnData
import com.torlanix.module.coupon.service.CouponService
import com.torlanix.module.coupon.service.CouponStatusHelper
import com.torlanix.module.coupon.service.TakeCouponException
import app.coupon.callback.CouponPreferences
import io.reactivex.subscribers.DisposableSubscriber
import app.rx.CompositeDisposableHelper

class TakeCouponPresenter(
    private val couponService: CouponStatusHelper,
    private val view: CouponKeyinView,
    private val disposables: CompositeDisposableHelper,
    warningEnabled: Boolean,
    private val couponPreferences: CouponPreferences,
    private val couponRepository: CouponService,
) : CouponKeyinPresenter {

    init {
        // The warning is shown or hidden once, at construction, from the flag passed in.
        view.setWarningVisible(warningEnabled)
    }

    override fun isLoggedIn(): Boolean = AccountGate.hasLoginSession()

    override fun submitCode(couponCode: String?) {
        if (isLoggedIn()) {
            view.showLoading()

            // couponCode must be non-null on this path, since the !! throws before any request is
            // made.
            disposables.add(couponRepository
                .setMemberCouponWithCode(couponCode!!, LegacyCouponType.All.value)
                .subscribeWith(object : DisposableSubscriber<MemberCouponSetupReturnData>() {

                    override fun onError(error: Throwable) {
                        // A TakeCouponException's own message is shown as is; any other error gets
                        // the generic failure view.
                        if (error is TakeCouponException) {
                            view.showError(error.errorMessage)
                            return
                        }
                        view.showGetFailure()
                    }

                    override fun onComplete() = Unit

                    override fun onNext(couponSetup: MemberCouponSetupReturnData) {
                        // Gift coupons open a dialog with the message and setup item; every other
                        // type only shows success.
                        when (LegacyCouponType.from(couponSetup.memberCouponSetupItem.cyteRoType)) {
                            LegacyCouponType.GIFT_COUPON -> view.showCouponDialog(couponSetup.message, couponSetup.memberCouponSetupItem)
                            else -> view.showSuccess()
                        }

                        // Runs after either branch, so listeners hear about every successful take.
                        couponService.collectSubject.onNext(CouponStatusHelper.CouponStatusMarker())
                    }
                }))

        } else {
            val editor = couponPreferences.preferences.edit()
            // With Android preferences, putting a null string removes the key, so hasPendingCode
            // then reports false.
            editor.putString("com.torlanix.module.coupon.pending_code_coupon_code", couponCode)
            editor.apply()
            view.navigateToLogin()
        }
    }

    /**
     * True while a code stored by submitCode before the login redirect is still waiting.
     */
    fun hasPendingCode(): Boolean =
        !couponPreferences.preferences.getString("com.torlanix.module.coupon.pending_code_coupon_code", null).isNullOrEmpty()

    /**
     * Takes the stored code out of preferences and submits it once the member is logged in; a user
     * who came back without logging in is not sent to login again.
     */
    fun submitPendingCode() {
        val prefs = couponPreferences.preferences
        val pendingCode = prefs.getString("com.torlanix.module.coupon.pending_code_coupon_code", null)
        // The key is cleared before the login check, so a guest who returns without logging in
        // does not keep the code for a later replay.
        prefs.edit().remove("com.torlanix.module.coupon.pending_code_coupon_code").apply()
        if (!pendingCode.isNullOrEmpty() && isLoggedIn()) {
            submitCode(pendingCode)
        }
    }
}
