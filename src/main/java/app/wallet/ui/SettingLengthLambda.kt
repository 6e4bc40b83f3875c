/*
 * Runs when the set input changes and publishes its length only in ReadyToSet, Setting or Done,
 * mirroring CheckingLengthLambda. The length comes from the view model's setInput with null as 0,
 * and other states leave the mediator unchanged.
 */
package app.wallet.ui

import androidx.lifecycle.MediatorLiveData

internal class SettingLengthLambda(
    private val liveData: MediatorLiveData<Int>,
    private val viewModel: CheckStateViewModel
) : Function1<String?, Unit> {

    override fun invoke(input: String?) {
        when (viewModel.state.value) {
            CheckStateViewModel.CheckState.ReadyToSet,
            CheckStateViewModel.CheckState.Setting,
            CheckStateViewModel.CheckState.Done -> {
                liveData.value = viewModel.setInput.value.orEmpty().length
            }

            else -> {}
        }
    }
}
