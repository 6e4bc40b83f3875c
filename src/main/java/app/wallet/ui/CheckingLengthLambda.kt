/*
 * Runs when the check input changes and publishes its length only while the state is ReadyToCheck
 * or Checking. The length is read from the view model rather than the argument, and null counts as
 * 0.
 */
package app.wallet.ui

import androidx.lifecycle.MediatorLiveData

internal class CheckingLengthLambda(
    private val liveData: MediatorLiveData<Int>,
    private val viewModel: CheckStateViewModel
) : Function1<String?, Unit> {

    override fun invoke(input: String?) {
        when (viewModel.state.value) {
            CheckStateViewModel.CheckState.ReadyToCheck,
            CheckStateViewModel.CheckState.Checking -> {
                liveData.value = viewModel.checkInput.value.orEmpty().length
            }

            else -> {}
        }
    }

}
