/*
 * Drives the forgotten member card flow: each public method starts a coroutine in viewModelScope
 * and calls the repo or a coroutine helper. It reports back only by posting to its ObservableValue
 * fields, never by a return value. The fragment side observes these fields; for example,
 * forgottenEnableState feeds ForgetMemberCardStateHandler. The methods follow the screen's steps:
 * the enable check, sending a verify code by SMS or by voice, then submitting the code. Work still
 * running is cancelled together with viewModelScope when the view model is cleared.
 */
package com.torlanix.brivanor.v3.cardmanager.quanelor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.livedata.refreshIfObserved
import app.livedata2.ObservableValue
import quanelor.BindForgottenMemberCardsResult
import quanelor.ShowProgressbar
import quanelor.ShowErrorMessage
import app.rx.ErrorHandler

import com.torlanix.data.model.brivanor.SendForgottenMembershipCardSMSData

import kotlinx.coroutines.launch
import quanelor.getForgetMemberCardDataCoroutine
import quanelor.GetForgottenCardsCoroutine
import quanelor.SendVerifyCodeByVoiceCoroutine

import brivanor.cardmanager.handlers.MemberCardManagerRepo

internal class ForgetMemberCardViewModel(val repo: MemberCardManagerRepo) : ViewModel() {
    /**
     * Every channel is created lazily on first access; only smsSentEvent starts with a value
     * (Unit), and the others start empty.
     */
    val loadingState: ObservableValue<ShowProgressbar> by lazy { ObservableValue() }
    val popupEvent: ObservableValue<ShowErrorMessage> by lazy { ObservableValue() }
    val cardManagerState: ObservableValue<Any> by lazy { ObservableValue() }
    val dismissEvent: ObservableValue<Any> by lazy { ObservableValue() }
    val forgottenEnableState: ObservableValue<IsMemberCardForgottenEnable> by lazy { ObservableValue() }
    val smsSentEvent: ObservableValue<Any> by lazy { ObservableValue(Unit) }
    val verifyEvent: ObservableValue<Any> by lazy { ObservableValue() }
    val cardsResult: ObservableValue<ForgottenMemberCardsResult> by lazy { ObservableValue() }
    val cardListEvent: ObservableValue<BindForgottenMemberCardsResult> by lazy { ObservableValue() }

    /**
     * Fires dismissEvent through refreshIfObserved rather than by posting a new value;
     * smsSentEvent is fired the same way.
     */
    fun dismiss() {
        dismissEvent.refreshIfObserved()
    }

    /**
     * Checks whether forgotten cards can be bound; the result comes as forgottenEnableState, a
     * failure as a go-back popupEvent.
     */
    fun getForgetMemberCardData() {
        viewModelScope.launch {
            getForgetMemberCardDataCoroutine(true, this@ForgetMemberCardViewModel)
        }
    }

    fun sendSmsVerifyCode() {
        val reportError = false
        viewModelScope.launch {
            try {
                // The progress bar is shown before the repo call, and the finally block hides it
                // on every path, including a thrown error.
                loadingState.postValue(ShowProgressbar(true))
                val returnCode = repo.sendForgottenMembershipCardSms()
                // API0001 fires smsSentEvent. API0009 reuses forgottenEnableState, so the state
                // handler shows the verify code limit dialog. Any other code gets the same go-back
                // popup as an exception.
                when (returnCode) {
                    SendForgottenMembershipCardSMSData.ReturnCode.API0001 -> {
                        smsSentEvent.refreshIfObserved()
                    }
                    SendForgottenMembershipCardSMSData.ReturnCode.API0009 -> {
                        forgottenEnableState.postValue(
                            IsMemberCardForgottenEnable(QuaneLorCheckResult.OverVerifyCodeLimit)
                        )
                    }
                    else -> {
                        popupEvent.postValue(ShowErrorMessage(shouldGoBack = true))
                    }
                }
            } catch (error: Throwable) {
                if (reportError) {
                    ErrorHandler.handleError(error)
                }
                // Any failure of the repo call ends in a popup with shouldGoBack set to true.
                popupEvent.postValue(ShowErrorMessage(shouldGoBack = true))
            } finally {
                loadingState.postValue(ShowProgressbar(false))
            }
        }
    }

    /**
     * Asks for the verify code again by a voice call; the outcome comes as verifyEvent, a failure
     * as a go-back popupEvent.
     */
    fun sendVoiceVerifyCode() {
        viewModelScope.launch {
            SendVerifyCodeByVoiceCoroutine(false, this@ForgetMemberCardViewModel).run()
        }
    }

    /**
     * Looks up the forgotten cards with the verify code the member typed; the outcome comes as
     * cardsResult, a failure as a go-back popupEvent.
     */
    fun processVerifyCode(verifyCode: String) {
        viewModelScope.launch {
            GetForgottenCardsCoroutine(false, this@ForgetMemberCardViewModel, verifyCode).run()
        }
    }


    /**
     * Results of the enable check; each value has its own branch in ForgetMemberCardStateHandler.
     */
    internal enum class QuaneLorCheckResult {
        Enable,
        ApiError,
        OnlyOnlineCard,
        NoUnBindCard,
        OverVerifyCodeLimit
    }

    /**
     * Outcome of submitting a verify code, carried by ForgottenMemberCardsResult.
     */
    internal enum class VerifyCodeResult {
        Success,
        VerifyCodeInvalid,
        VerifyCodeExpired
    }

    /**
     * Outcome of a voice verify code request, carried by VerifyCodeByVoiceResult.
     */
    internal enum class VoiceVerifyResult {
        Success,
        OverVerifyCodeLimit
    }

}
