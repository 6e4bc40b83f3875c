/*
 * Renders the code to a bitmap on the default dispatcher and stores the result, possibly null, in
 * the view model's bitmap state.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.PayOfflineViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class BarcodeBitmapJob constructor(
    private val viewModel: PayOfflineViewModel,
    private val code: String
) {
    suspend fun run() {
        // The assignment runs only after withContext returns, back on the caller's context.
        viewModel._qrBitmap.value = withContext(Dispatchers.Default) {
            BarcodeRenderJob(code).render()
        }
    }

}
