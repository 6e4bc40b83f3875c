/*
 * Waits three seconds, then asks every three seconds for the transaction of the current QR pay
 * code, skipping ticks with no pay code; the loop ends only when the coroutine is cancelled.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.PayOfflineViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class PollingCoroutine(private val wallet: PayOfflineViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(3000L)
        while (true) {
            wallet.state.value?.payCode?.let {
                wallet.getTransaction(CodeFormat.QRCode, it)
            }
            delay(3000L)
        }
    }
}
