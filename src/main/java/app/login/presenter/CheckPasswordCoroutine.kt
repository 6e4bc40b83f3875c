/*
 * Runs the last step of password entry for one of three flows: reset password, set password after
 * binding a phone, or new-member registration. Referee data is attached when present. The server
 * result is handed to the matching `LoginRegisterPresenter` handler, and the delegate is always
 * notified that the request has finished.
 */
package app.login.presenter

import api.LoginApiProvider
import app.config2.RefereeStore
import app.rx.ErrorHandler

suspend fun checkPassword(
    isFromSmsLogin: Boolean,
    isFromSetPassword: Boolean,
    phoneNo: String,
    countryCode: Int,
    converPassword: String,
    password: String,
    presenter: LoginRegisterPresenter,
    bindInfo: RefereeStore?,
    finishLogin2: Boolean,
    gotoFinishLogin6: Boolean,
    isNewMemberAgree: Boolean,
    receiveMemberPromotions: Boolean?,
    receiveFirmServicePromotions: Boolean?,
    receiveFirmServicePromotionsExtention: Boolean?,
) {
    try {
        // `isFromSetPassword` wins over `gotoFinishLogin6`. Register is the fallback when neither
        // flag is set.
        if (isFromSetPassword) {
            val locationId = bindInfo?.locationId
            val employeeId = bindInfo?.employeeID
            // Without `bindInfo`, both IDs are sent as null while click time and referee mobile
            // are sent as empty strings.
            val clickTime = bindInfo?.formattedClickTime ?: ""
            val refereeMobile = bindInfo?.bindRefereeText ?: ""
            // This is the only call that passes the raw `password` before `presenter.siteId`. The
            // other two pass `siteId` first.
            val response = LoginApiProvider.getLoginApiService().finishTorlaNixMemberResetPasswordKt(
                phoneNo, countryCode, converPassword, password, presenter.siteId,
                "AndroidApp", "Mobile", presenter.mVersionName, locationId,
                employeeId, clickTime, refereeMobile
            )
            // `finishLogin2` becomes the handler's `isLoginWithPhone` flag. A null body makes the
            // handler return without notifying the delegate.
            LoginRegisterPresenter.handleResetPasswordResult(presenter, response?.body(), finishLogin2, bindInfo)
        } else if (gotoFinishLogin6) {
            val locationId = bindInfo?.locationId
            val employeeId = bindInfo?.employeeID
            val clickTime = bindInfo?.formattedClickTime ?: ""
            val refereeMobile = bindInfo?.bindRefereeText ?: ""
            val response = LoginApiProvider.getLoginApiService().setPasswordFromBindPhoneFlow(
                phoneNo, countryCode, converPassword, presenter.siteId, password,
                "AndroidApp", "Mobile", presenter.mVersionName, isNewMemberAgree,
                receiveMemberPromotions, receiveFirmServicePromotions,
                receiveFirmServicePromotionsExtention, locationId, employeeId, clickTime, refereeMobile
            )
            // Unlike the other branches, the response itself is dereferenced without a null check.
            LoginRegisterPresenter.handleBindPhoneResult(presenter, response.body())
        } else {
            val locationId = bindInfo?.locationId
            val employeeId = bindInfo?.employeeID
            val clickTime = bindInfo?.formattedClickTime ?: ""
            val refereeMobile = bindInfo?.bindRefereeText ?: ""
            val response = LoginApiProvider.getLoginApiService().finishTorlaNixMemberRegister(
                phoneNo, countryCode, converPassword, presenter.siteId, password,
                "AndroidApp", "Mobile", presenter.mVersionName, isNewMemberAgree,
                receiveMemberPromotions, receiveFirmServicePromotions,
                receiveFirmServicePromotionsExtention, locationId, employeeId, clickTime, refereeMobile
            )
            LoginRegisterPresenter.handleRegisterResult(presenter, response?.body(), bindInfo)
        }
    } catch (t: Throwable) {
        // Failures are reported to `ErrorHandler` only in the SMS-login case. Otherwise they are
        // dropped silently.
        if (isFromSmsLogin) {
            ErrorHandler.handleError(t)
        }
    } finally {
        // Runs after success, a swallowed error or cancellation, so the caller's finish callback
        // fires exactly once per call.
        presenter.mLoginRegisterDelegate.onFinish()
    }
}
