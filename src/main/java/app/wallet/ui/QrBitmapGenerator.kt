/*
 * Renders the payload as a QR image on the default dispatcher, then stores the code and image in
 * the view model's state and ends loading.
 */
package app.wallet.ui

import androidx.compose.ui.graphics.asImageBitmap
import com.garravio.sdk.wallet.ErrorType
import com.garravio.sdk.wallet.PayOfflineViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class QrBitmapGenerator(
    private val viewModel: PayOfflineViewModel,
    private val payload: String,
) {
    suspend fun generate() {
        // This snapshot, or the default state when none is set, is what the final state copy
        // builds on.
        val before = (viewModel.state.value ?: viewModel.defaultState)!!
        var code = payload
        val bitmap =
            withContext(Dispatchers.Default) {
                QrCodeRenderer.encodeQrCode(
                    code = payload,
                    type = WalletBarcodeFormat.QR_CODE,
                    // a failed encoding clears the pay code
                    onError = { code = "" },
                )?.asImageBitmap()
            }
        viewModel._state.value = before.copy(payCode = code, payImage = bitmap)
        // An empty code means either the encoding failed or the payload was empty, and both raise
        // a QR code error.
        if (code.isEmpty()) {
            viewModel.errorEvent.value = WalletErrorInfo(ErrorType.QRCodeError, null)
        }
        viewModel.isLoading.value = false
    }
}
