/*
 * Clears the holder's loading flag, then runs the given confirm callback.
 */
package app.wallet.ui

class SmsStateResetAction(private val state: StoredValueStateHolder, private val onConfirm: () -> Unit) : Function0<Unit> {
    override fun invoke() {
        state.loadingLiveData.value = false
        onConfirm()
    }
}
