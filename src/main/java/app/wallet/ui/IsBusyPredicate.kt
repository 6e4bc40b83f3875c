/*
 * Returns true only while the check state is Checking or Setting, and false for every other state.
 */
package app.wallet.ui

object IsBusyPredicate : (CheckStateViewModel.CheckState) -> Boolean {
    override fun invoke(it: CheckStateViewModel.CheckState): Boolean =
        it == CheckStateViewModel.CheckState.Checking ||
            it == CheckStateViewModel.CheckState.Setting
}
