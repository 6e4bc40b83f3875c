/*
 * Publishes the length of the input that the current check state is working on. The check input is
 * used for ReadyToCheck and Checking, and the set input for ReadyToSet through Done. A null input
 * counts as length 0. A null state or any other state leaves the mediator's value unchanged.
 */
package app.wallet.ui

import androidx.lifecycle.MediatorLiveData

internal class CheckStateSetLengthLambda(
    private val liveData: MediatorLiveData<Int>,
    private val viewModel: CheckStateViewModel
) : Function1<CheckStateViewModel.CheckState?, Unit> {

    override fun invoke(checkState: CheckStateViewModel.CheckState?) {
        when (checkState) {
            CheckStateViewModel.CheckState.ReadyToCheck,
            CheckStateViewModel.CheckState.Checking -> {
                liveData.value = viewModel.checkInput.value.orEmpty().length
            }

            CheckStateViewModel.CheckState.ReadyToSet,
            CheckStateViewModel.CheckState.Setting,
            CheckStateViewModel.CheckState.Done -> {
                liveData.value = viewModel.setInput.value.orEmpty().length
            }

            else -> {}
        }
    }
}
