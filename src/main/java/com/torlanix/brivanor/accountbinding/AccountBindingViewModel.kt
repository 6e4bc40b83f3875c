package com.torlanix.brivanor.accountbinding

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import bindingcore.AccountBindingRepo
import brivanor.accountbinding.AccountBindingStatusWrapper
import bindingcore.getAccountBindingStatusLaunch
import com.torlanix.data.model.brivanor.BindingLineMemberResult
import kotlinx.coroutines.launch

class AccountBindingViewModel(
    private val repo: AccountBindingRepo
) : ViewModel() {

    /**
     * loadState starts as Nothing and later holds either Success with the status list or ApiError.
     */
    interface LoadState {
        data object Nothing : LoadState
        data class Success(val status: List<AccountBindingStatusWrapper>) :
            LoadState

        data object ApiError : LoadState
    }

    val loadState = mutableStateOf<LoadState>(LoadState.Nothing)
    val lineBindingInProgress = mutableStateOf(false)
    val pendingEvent = mutableStateOf<BindingEvent>(BindingEvent.Nothing)

    /**
     * Events are held in pendingEvent as state and are reset to Nothing once the screen has
     * handled them.
     */
    sealed interface BindingEvent {
        data class GoToLineBinding(val lineChannelId: String) : BindingEvent
        data class ShowBindLineResult(val result: BindingLineMemberResult) : BindingEvent
        data object Nothing : BindingEvent
    }


    fun startBindLine() {
        lineBindingInProgress.value = true
        // Passes true and null to the shared status loader and launches it in viewModelScope, so
        // the work is cancelled when the view model is cleared.
        viewModelScope.launch(block = getAccountBindingStatusLaunch(true, null, this@AccountBindingViewModel))
    }

}
