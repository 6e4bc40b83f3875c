/*
 * Encodes the code as a CODE_39 barcode and turns it into a Compose ImageBitmap, yielding null
 * whenever encoding returns null.
 */
package app.wallet.ui

import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap

internal class BarcodeRenderJob constructor(
    private val code: String
) {
    fun render(): ImageBitmap? =
        QrCodeRenderer.encodeQrCode(
            code,
            WalletBarcodeFormat.CODE_39
        )?.asImageBitmap()


}
