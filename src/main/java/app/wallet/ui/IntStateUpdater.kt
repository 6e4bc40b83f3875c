/*
 * Copies the live state, or the default state when none is set, with the new card index, then
 * refreshes the page.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.StoredValueFragment

class IntStateUpdater(
    private val fragment: StoredValueFragment,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        val vm = fragment.viewModel.value
        vm.stateLive.value =
            (vm.stateLive.value ?: vm.defaultState)!!
                .copy(currentCardIndex = index)
        vm.refreshPage()
    }
}
