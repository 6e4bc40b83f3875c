/*
 * Connects passcode input to the view model's grant request.
 */
package app.wallet.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * 提交 passcode：状态切到 Loading 后在 viewModelScope 中启动 GetGrantSuspend。
 */
class PasscodeSubmitHandler(val viewModel: PasscodeViewModel) : (String) -> Unit {
    override fun invoke(passcode: String) {
        // Set first, so any state the coroutine writes comes after Loading.
        viewModel.state.value = PasscodeViewModel.State.Loading
        viewModel.viewModelScope.launch(block = GetGrantSuspend(viewModel, passcode))
    }
}
