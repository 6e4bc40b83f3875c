/*
 * Turns a ZXing BitMatrix into an ARGB_8888 bitmap, and uses that to encode strings as barcode
 * bitmaps.
 */
package app.wallet.ui

import android.graphics.Bitmap
import com.google.zxing.MultiFormatWriter
import com.google.zxing.common.BitMatrix

object QrCodeRenderer {
    fun toBitmap(matrix: BitMatrix): Bitmap = Bitmap.createBitmap(
        matrix.width,
        matrix.height,
        Bitmap.Config.ARGB_8888
    ).apply {
        // Pixels are filled row-major, so pixel (x, y) sits at width * y + x; a 640x640 matrix
        // fills 409,600 ints in one setPixels call.
        IntArray(height * width).run {
            for (y in 0 until height) {
                val offset = width * y
                for (x in 0 until width) {
                    // Set modules are drawn black, the rest white
                    this[offset + x] = if (matrix.get(x, y)) -16777216 else -1
                }
            }
            setPixels(this, 0, width, 0, 0, width, height)
        }
    }

    fun encodeQrCode(
        code: String,
        type: WalletBarcodeFormat,
        width: Int = 640,
        height: Int = 640,
        onError: () -> Unit = UnitNoOp
    ): Bitmap? {
        // The format and hints of type choose the symbology; any encoding exception calls onError
        // and returns null.
        return try {
            toBitmap(MultiFormatWriter().encode(code, type.format, width, height, type.hints))
        } catch (e: Exception) {
            onError()
            null
        }
    }
}
