/*
 * True for any check state declared after Checking, so it depends on the enum's declaration order.
 */
package app.wallet.ui

internal object PastCheckingPredicate : (CheckStateViewModel.CheckState) -> Boolean {
    override fun invoke(state: CheckStateViewModel.CheckState): Boolean {
        return state.ordinal > CheckStateViewModel.CheckState.Checking.ordinal
    }
}
