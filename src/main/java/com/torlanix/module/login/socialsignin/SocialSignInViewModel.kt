/*
 * Turns a login return code into updates on LiveData fields that the register fragment observes.
 * handleLoginReturnCode writes to one field per recognised code, and any other code changes
 * nothing. The tracker is shared with the fragment's phone input presenter.
 */
package com.torlanix.module.login.socialsignin

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.rx.CompositeDisposableHelper
import com.torlanix.data.model.login.LoginReturnCode
import socialsignin.SocialChecksum
import socialsignin.SocialSignInRegisterRepository

class SocialSignInViewModel(
    val repo: SocialSignInRegisterRepository
) : ViewModel() {
    /**
     * Cleared by the fragment in onPause.
     */
    val tracker = CompositeDisposableHelper()
    val loadingState = MutableLiveData<Boolean>()
    val messageLiveData = MutableLiveData<String>()
    val alertMessage = MutableLiveData<String>()
    val alreadyLinkedLiveData = MutableLiveData<Boolean>()

    sealed class SocialSignInState {
        data class Fail(val message: String) : SocialSignInState()
        object SuccessState : SocialSignInState()
    }

    val resultLiveData = MutableLiveData<SocialSignInState>()
    val registerInfoLiveData = MutableLiveData<SocialChecksum>()
    val accountExistsLiveData = MutableLiveData<Boolean>()

    /**
     * Uses value rather than postValue, so it must be called on the main thread. Three codes post
     * a SocialChecksum built with different arguments, while API3119 and API3112 forward the
     * server Message to an alert or the phone field.
     */
    fun handleLoginReturnCode(it: LoginReturnCode) {
        when (it.ReturnCode) {
            "API3001" -> {
                registerInfoLiveData.value = SocialChecksum(false, true)
            }

            "API3111" -> {
                registerInfoLiveData.value = SocialChecksum()
            }

            "API3114" -> {
                registerInfoLiveData.value = SocialChecksum(true)
            }

            "API3119" -> {
                alertMessage.value = it.Message
            }

            "API3113" -> {
                this@SocialSignInViewModel.accountExistsLiveData.value = true
            }

            "API3112" -> {
                messageLiveData.value = it.Message
            }
        }
    }
}
