/*
 * Turns the return codes from OTP verification, link and resend requests into view actions and
 * next login flows. The constructor reads the phone and area code from the repository once and
 * maps the given login type to a LoginMethod, whose value the resend extension functions pass to
 * the repository. Each handler switches on the result's return-code string against the companion
 * constants, and a null result or unlisted code changes nothing. Codes that confirm a link or
 * registration go back, then hand referee, target flow and eventId to AfterLoginHelper, using the
 * open-flow variant when isOpenFlow is true. The cellphone update after a successful login runs in
 * a coroutine on this presenter's own scope.
 */
package app.login2

import app.config2.RefereeStore
import app.login5.AfterLoginHelper
import app.manager.FlagManager
import app.rx.ErrorHandler
import auth.flow.LoginFlowType
import app.login3.LoginType as LoginMethod
import com.torlanix.base.config.LoginType
import com.torlanix.data.model.login.LoginLineConfirmCodeResult
import com.torlanix.data.model.login.LoginReturnCode
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 登入驗證碼頁面（OTP 驗證）
 */
class LoginChecksumPresenter(
    val view: ChecksumView,
    val repo: LoginChecksumRepository,
    private val afterLoginHelper: AfterLoginHelper,
    private val loginMainManager: FlagManager,
    loginType: LoginType,
    private val eventId: String
) {
    val token: String = repo.countryCode

    val retryCount: Int = repo.countryId

    // 輸入的手機號
    val cellPhone: String = repo.cellPhone

    // 輸入的國碼
    val areaCode: String = repo.aliasCode

    /**
     * Read only in the NEWEBPAYPHONEMEMBER_OK branch of handleLoginResult. When true, that code
     * leads to a cellphone update with areaCode and cellPhone instead of showSuccess.
     */
    var needsResend: Boolean = false

    /**
     * The scope runs on the main dispatcher under this job, so view calls inside the launched
     * update happen on the main thread, and cancelling job cancels any update still running.
     */
    val job: CompletableJob = Job()
    val scope = CoroutineScope(Dispatchers.Main + job)

    /**
     * Picks the method whose value is sent with resend requests. Facebook, ThirdParty and Line map
     * to their namesakes and the remaining named type maps to Normal.
     */
    val loginMethod: LoginMethod = when(loginType) {
        LoginType.Facebook -> LoginMethod.Facebook
        LoginType.ThirdParty -> LoginMethod.ThirdParty
        LoginType.Line -> LoginMethod.Line
        LoginType.Torlanix -> LoginMethod.Normal
        else -> {
            // Any other type also falls back to Normal, and this branch calls showLoading while
            // the presenter is still being constructed.
            view.showLoading()
            LoginMethod.Normal
        }
    }

    /**
     * 判斷 LINE 驗證碼回傳結果
     */
    fun onLineConfirmResult(isOpenFlow: Boolean, result: LoginLineConfirmCodeResult?, referee: RefereeStore?) {
        // A null result makes the subject null, so it falls to the empty else branch, as does any
        // unlisted code. message and data are read only after a code has matched.
        when (result?.returnCode) {
            // 行動電話尚在發送簡訊
            RECEIVER_SMS_CODE -> {
                view.showLoading()
            }

            // 行動電話過期
            RECEIVER_SMS_CODE_EXPIRE -> {
                view.showErrorMessage(result.message)
            }

            // 行動電話錯誤 N 次
            RECEIVER_SMS_CODE_TIMES -> {
                view.showToast(result.message)
                return
            }

            RECEIVER_SMS -> {
                view.goBack()
                // The view goes back before any check. isSync is tested before isRunOut, so with
                // both true only the confirm dialog shows. goToFlow runs only when neither flag is
                // true, including when data is null.
                val targetFlow = if (isOpenFlow) LoginFlowType.LineRegisterOpenFlow else LoginFlowType.LineRegister
                // 回應要 sync 舊資料
                if (result.data?.isSync == true) {
                    view.showConfirmDialog(targetFlow, referee)
                    return
                }
                // 回應商店數量會超出上限
                if (result.data?.isRunOut == true) {
                    view.showOrderDetail(targetFlow, referee)
                    return
                }

                afterLoginHelper.goToFlow(referee, targetFlow, eventId)
            }

            RECEIVER_MEMBER -> {
                // The message field serves as the member value here: when it is null the flow
                // starts at once, otherwise the view submits it together with referee and flow.
                val member = result.message
                val flow = if (isOpenFlow) LoginFlowType.LineRegisterOpenFlow else LoginFlowType.LineRegister
                if (member == null) {
                    afterLoginHelper.goToFlow(referee, flow, eventId)
                } else {
                    view.submitChecksum(referee, flow, member)
                }
            }

            // Both codes share one branch that shows the message through showMaskedPhone.
            LINE_REGISTER_RECEIVER_EXITS_LINE_ACCOUNT,
            LINE_SYNC_SKIP_OK -> {
                view.showMaskedPhone(result.message)
            }

            else -> {}
        }
    }

    /**
     * 判斷發送一般驗證碼回傳結果
     */
    fun handleLoginResult(code: LoginReturnCode?) {
        // There is no else branch, so a null code or an unlisted one leaves the view untouched.
        // LAST_RECEIVER_CELL_PHONE and NEWEBPAYPHONEMEMBER_VCODE_NO_ACCOUNT share the masked-phone
        // branch.
        when (code?.ReturnCode) {
            NEWEBPAYPHONEMEMBER_CELL_PHONE_ERROR -> view.showInputError(code.Message)
            MEMBER_LOGIN_STATUS_INVALID -> view.showWarning(code.Message)
            NEWEBPAYMEMBER_NOT_EXIST -> view.showErrorMessage(code.Message)
            LAST_RECEIVER_CELL_PHONE,
            NEWEBPAYPHONEMEMBER_VCODE_NO_ACCOUNT -> view.showMaskedPhone(code.Message)

            NEWEBPAYPHONEMEMBER_OK -> {
                if (needsResend) {
                    view.goBack()
                    // The update runs asynchronously after goBack. getMemberInfo and clearInput
                    // happen only when the response code is API0001, while a null response or any
                    // other code skips them. dismissDialog runs in finally whether the call
                    // succeeds, returns another code or throws.
                    scope.launch {
                        try {
                            val response = repo.updateMemberCellphone(areaCode, cellPhone)
                            if (response?.ReturnCode == "API0001") {
                                // 重新取得會員資料
                                repo.getMemberInfo()
                                view.clearInput()
                            }
                        } catch (error: Throwable) {
                            ErrorHandler.handleError(error)
                        } finally {
                            view.dismissDialog()
                        }
                    }
                } else {
                    view.showSuccess()
                }
            }
        }
    }

    /**
     * 判斷 facebook 手機檢核驗證碼結果
     */
    fun handleFacebookResult(referee: RefereeStore?, code: LoginReturnCode?, isOpenFlow: Boolean) {
        // A link-OK code goes back and starts the Facebook register flow, using the open-flow
        // variant when isOpenFlow is true. Unlisted or null codes do nothing.
        when (code?.ReturnCode) {
            FACEBOOK_ONE_CLICK_ID_NOTVALID -> view.showErrorMessage(code.Message)
            FACEBOOK_ONE_CLICK_NOT_LINK -> view.showLoading()
            FACEBOOK_ONE_CLICK_MEMBER_HAS_LINK -> view.showToast(code.Message)
            FACEBOOK_ONE_CLICK_LINK_OK -> {
                view.goBack()
                if (isOpenFlow) {
                    afterLoginHelper.goToFlow(referee, LoginFlowType.FacebookRegisterOpenFlow, eventId)
                } else {
                    afterLoginHelper.goToFlow(referee, LoginFlowType.FacebookRegister, eventId)
                }
            }
            FACEBOOK_ONE_CLICK_LINK_STATUS_INVALID -> view.showMaskedPhone(code.Message)
        }
    }

    /**
     * Third-party counterpart of handleFacebookResult: its own return codes lead to the same view
     * calls and flow choice in the same order.
     */
    fun handleThirdPartyResult(referee: RefereeStore?, code: LoginReturnCode?, isOpenFlow: Boolean) {
        when (code?.ReturnCode) {
            THIRD_PARTY_INFO_UNMATCH -> view.showErrorMessage(code.Message)
            THIRD_PARTY_NONE -> view.showLoading()
            THIRD_PARTY_MEMBER_LINKED -> view.showToast(code.Message)
            THIRD_PARTY_LINK_CONFIRM -> {
                view.goBack()
                if (isOpenFlow) {
                    afterLoginHelper.goToFlow(referee, LoginFlowType.ThirdPartyRegisterOpenFlow, eventId)
                } else {
                    afterLoginHelper.goToFlow(referee, LoginFlowType.ThirdPartyRegister, eventId)
                }
            }
            THIRD_PARTY_CELL_PHONE_ERROR -> {
                view.showMaskedPhone(code.Message)
            }
        }
    }

    /**
     * Receives the non-null code from resendChecksumCode. VCODE_SENT leaves the view as it is,
     * every other listed code starts the countdown, and the refusal codes also update the resend
     * state before showing their message.
     */
    fun handleResendResult(returnCode: LoginReturnCode) {
        when (returnCode.ReturnCode) {
            NEWEBPAYMEMBER_VCODE_SENT -> {}

            DUP_REQUEST_NEWEBPAYPHONEMEMBER_VCODE -> {
                view.navigateNext()
                view.showCountdown()
            }

            EXCEED_RESEND_REQUEST_10MINS -> {
                view.showCountdown()
                view.updateResendState()
                view.showWarning(returnCode.Message)
            }

            NEWEBPAYPHONEMEMBER_VCODE_NO_ACCOUNT,
            NOT_SEND_NEWEBAPYMEMBER_VCODE -> {
                view.showCountdown()
                view.updateResendState()
                view.showMaskedPhone(returnCode.Message)
            }
        }
    }

    /**
     * Unlike handleResendResult, a duplicate request shows the voice-sent notice instead of
     * navigating, and the refusal message comes before the countdown.
     * NEWEBPAYPHONEMEMBER_VCODE_NO_ACCOUNT is not listed here, so it does nothing.
     */
    fun handleResendVoiceResult(returnCode: LoginReturnCode) {
        when (returnCode.ReturnCode) {
            NEWEBPAYMEMBER_VCODE_SENT -> {}

            DUP_REQUEST_NEWEBPAYPHONEMEMBER_VCODE -> {
                view.showVoiceCodeSent()
                view.showCountdown()
            }

            EXCEED_RESEND_REQUEST_10MINS -> {
                view.showWarning(returnCode.Message)
                view.showCountdown()
                view.updateResendState()
            }

            NOT_SEND_NEWEBAPYMEMBER_VCODE -> {
                view.showMaskedPhone(returnCode.Message)
                view.showCountdown()
                view.updateResendState()
            }
        }
    }

    /**
     * Codes compared with the return code carried in each result. Each handler matches only its
     * own subset, so one code can trigger different actions, as
     * NEWEBPAYPHONEMEMBER_VCODE_NO_ACCOUNT does in handleLoginResult and handleResendResult.
     */
    companion object {
        private const val NEWEBPAYPHONEMEMBER_OK = "API3061"
        private const val NEWEBPAYPHONEMEMBER_VCODE_NO_ACCOUNT = "API3155"
        private const val NEWEBPAYPHONEMEMBER_CELL_PHONE_ERROR = "API3064"
        private const val LAST_RECEIVER_CELL_PHONE = "API3069"
        private const val MEMBER_LOGIN_STATUS_INVALID = "API3063"
        private const val NEWEBPAYMEMBER_NOT_EXIST = "API3062"
        private const val FACEBOOK_ONE_CLICK_ID_NOTVALID = "API3122"
        private const val FACEBOOK_ONE_CLICK_MEMBER_HAS_LINK = "API3124"
        private const val FACEBOOK_ONE_CLICK_LINK_OK = "API3121"
        private const val FACEBOOK_ONE_CLICK_NOT_LINK = "API3123"
        private const val FACEBOOK_ONE_CLICK_LINK_STATUS_INVALID = "API3129"
        private const val THIRD_PARTY_INFO_UNMATCH = "API3222"
        private const val THIRD_PARTY_NONE = "API3223"
        private const val THIRD_PARTY_MEMBER_LINKED = "API3224"
        private const val THIRD_PARTY_LINK_CONFIRM = "API3221"
        private const val THIRD_PARTY_CELL_PHONE_ERROR = "API3229"
        private const val NEWEBPAYMEMBER_VCODE_SENT = "API3051"
        private const val DUP_REQUEST_NEWEBPAYPHONEMEMBER_VCODE = "API3052"
        private const val EXCEED_RESEND_REQUEST_10MINS = "API3053"
        private const val NOT_SEND_NEWEBAPYMEMBER_VCODE = "API3059"
        private const val RECEIVER_SMS_CODE = "API3322"
        private const val RECEIVER_SMS_CODE_EXPIRE = "API3323"
        private const val RECEIVER_SMS_CODE_TIMES = "API3324"
        private const val RECEIVER_SMS = "API3343"
        private const val RECEIVER_MEMBER = "API3344"
        private const val LINE_SYNC_SKIP_OK = "API3329"
        private const val LINE_REGISTER_RECEIVER_EXITS_LINE_ACCOUNT = "API3342"
    }
}
