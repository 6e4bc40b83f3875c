/*
 * Waits three seconds, then every three seconds reloads the transaction for the current offline
 * pay code as a QR code, until the coroutine is cancelled.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.StoredValueViewModel
import kotlinx.coroutines.delay

suspend fun pollStoredValue(viewModel: StoredValueViewModel) {
    // wait 3 seconds before starting the loop
    delay(3_000)

    while (true) {
        // A round with no state or no pay code is skipped.
        viewModel.stateLive.value?.offlineState?.payCode?.let { payCode ->
            viewModel.loadTransaction(payCode, CodeFormat.QRCode, false)
        }
        delay(3_000)
    }
}
