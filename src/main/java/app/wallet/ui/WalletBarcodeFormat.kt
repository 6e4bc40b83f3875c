package app.wallet.ui

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType

/**
 * Barcode kinds the wallet draws, with the ZXing format and the encoding hints for each.
 */
enum class WalletBarcodeFormat(val format: BarcodeFormat, val hints: Map<EncodeHintType, Any>) {
    // A quiet margin of one module around the code, as the app's other barcodes have.
    QR_CODE(BarcodeFormat.QR_CODE, mapOf(EncodeHintType.MARGIN to 1)),
    CODE_39(BarcodeFormat.CODE_39, mapOf(EncodeHintType.MARGIN to 1))
}
