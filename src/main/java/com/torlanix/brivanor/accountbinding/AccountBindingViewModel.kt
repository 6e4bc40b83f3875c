package com.torlanix.brivanor.accountbinding

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import brivanor.accountbinding.AccountBindingRepo
import brivanor.accountbinding.AccountBindingStatusWrapper
import brivanor.accountbinding.BindLineMemberLaunch
import brivanor.accountbinding.GetAccountBindingStatusLaunch
import brivanor.accountbinding.getLineChannelIdCoroutine
import com.torlanix.data.model.brivanor.BindingLineMemberResult
import kotlinx.coroutines.launch

class AccountBindingViewModel(
    val repository: AccountBindingRepo
) : ViewModel() {

    /**
     * loadState starts as Nothing and later holds either Success with the status list or ApiError.
     */
    interface LoadState {
        data object NothingState : LoadState
        data class SuccessState(val status: List<AccountBindingStatusWrapper>) :
            LoadState

        data object ApiErrorState : LoadState
    }

    val loadState = mutableStateOf<LoadState>(LoadState.NothingState)
    val lineBindingInProgress = mutableStateOf(false)
    val pendingEvent = mutableStateOf<BindingEvent>(BindingEvent.Nothing)

    /**
     * Events are held in pendingEvent as state and are reset to Nothing once the screen has
     * handled them.
     */
    sealed interface BindingEvent {
        data class GoToLineBindingEvent(val lineChannelId: String) : BindingEvent
        data class ShowBindLineResultEvent(val result: BindingLineMemberResult) : BindingEvent
        data object Nothing : BindingEvent
    }


    /** Loads the binding states; refresh also reports a failed load through the error handler. */
    fun data(refresh: Boolean) {
        viewModelScope.launch { GetAccountBindingStatusLaunch(refresh, this@AccountBindingViewModel).run() }
    }

    fun startBindLine() {
        lineBindingInProgress.value = true
        // Passes true and null to the shared status loader and launches it in viewModelScope, so
        // the work is cancelled when the view model is cleared.
        viewModelScope.launch { GetAccountBindingStatusLaunch(true, this@AccountBindingViewModel).run() }
    }

    /** Fetches the LINE channel id; a non-empty one raises GoToLineBindingEvent to start LINE login. */
    fun startLineLogin() {
        lineBindingInProgress.value = true
        viewModelScope.launch { getLineChannelIdCoroutine(true) }
    }

    /** Binds the member to the LINE account of the token; the result comes as ShowBindLineResultEvent. */
    fun bindLineAccount(lineToken: String) {
        lineBindingInProgress.value = true
        viewModelScope.launch { BindLineMemberLaunch(true, this@AccountBindingViewModel, lineToken).run() }
    }

}
