/*
 * Encodes the content as a QR bitmap on the Default dispatcher, then writes the code and image
 * into the view model's offline state and turns loading off. When encoding fails, the stored code
 * ends up empty and a QR error is published as well.
 */
package app.wallet.ui

import androidx.compose.ui.graphics.asImageBitmap
import com.garravio.sdk.wallet.ErrorCategory
import com.garravio.sdk.wallet.StoredValueViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class QrCodeGenerator(
    private val viewModel: StoredValueViewModel,
    private val content: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Falls back to the default state when the live state holds nothing yet.
        val data = (viewModel.stateLive.value ?: viewModel.defaultState)
        // Cleared by the encoder's error callback when encoding fails
        val qr = Ref.ObjectRef<String>()
        qr.element = content
        val image = withContext(Dispatchers.Default) {
            QrCodeRenderer.encodeQrCode(
                content,
                WalletBarcodeFormat.QR_CODE,
                onError = { qr.element = "" },
            )?.asImageBitmap()
        }
        // If offlineState is null, the copy leaves it null and no code or image is stored.
        viewModel.stateLive.value = data.copy(
            offlineState = data.offlineState?.copy(payCode = qr.element, payImage = image)
        )
        // Empty content also ends up here, because the code starts out as the content.
        if (qr.element.isEmpty()) viewModel.errorInfo.value = WalletErrorInfo(
            ErrorCategory.QRCodeError, null
        )
        // Loading is cleared after success and after failure alike.
        viewModel.loading.value = false
    }
}
