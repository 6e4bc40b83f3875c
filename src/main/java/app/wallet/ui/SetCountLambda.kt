/*
 * Stores the given index as the current card index of the stored-value screen's online state. When
 * onlineState is null it stays null.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.StoredValueFragment

internal class SetCountLambda(
    private val fragment: StoredValueFragment
) : Function1<Int, Unit> {

    override fun invoke(it: Int) {
        val vm = fragment.viewModel.value
        val stateLive = vm.stateLive
        // Falls back to the default state when none is set, and throws if both are null.
        val state = (stateLive.value ?: vm.defaultState)!!
        stateLive.value = state.copy(
            onlineState = state.onlineState?.copy(
                currentCardIndex = it
            )
        )

    }
}
