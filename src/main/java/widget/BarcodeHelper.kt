/*
 * Renders either the member card code or the e-invoice carrier code from stored preferences into a
 * bitmap, returning it together with the encoded text. Both public methods read their value from a
 * lazily built preferences object and return null when that value is empty. They share
 * encodeBitmap, which runs ZXing's encoder on the Default dispatcher and copies the bit matrix
 * pixel by pixel into black and white. barcodeWidth and barcodeHeight are fixed sizes of 550 by
 * 200 dp converted to pixels.
 */
package widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import app.memberprofile.BrivaNorPreferences
import barcode2.BarcodeData
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.util.DimensionUtils
import java.util.Hashtable

internal class BarcodeHelper(context: Context) {
    /**
     * Preferences are created on first use, not when the helper is constructed.
     */
    private val generatorLazy = lazy { BrivaNorPreferences(context) }
    val barcodeWidth: Int = DimensionUtils.dpToPx(context, 550f)
    val barcodeHeight: Int = DimensionUtils.dpToPx(context, 200f)

    suspend fun generateMemberBarcodePx(width: Int, height: Int): BarcodeData? {
        val cardId = generatorLazy.value.getCardBarcode()
        if (cardId.isEmpty()) return null

        // QR codes are drawn square, using the height for both sides
        val bitmap = if (generatorLazy.value.getBarcodeType().equals(BarcodeFormat.QR_CODE.toString(), true)) {
            encodeBitmap(cardId, BarcodeFormat.QR_CODE, height, height)
        } else {
            // Any other stored type must match a BarcodeFormat constant name exactly, including
            // case, because valueOf is used here.
            encodeBitmap(cardId, BarcodeFormat.valueOf(generatorLazy.value.getBarcodeType()), width, height)
        }

        bitmap?.let {
            return BarcodeData(it, cardId)
        }
        return null
    }

    private suspend fun encodeBitmap(barcodeValue: String, format: BarcodeFormat, width: Int, height: Int): Bitmap? {
        var bitmap: Bitmap? = null
        return withContext(Dispatchers.Default) {
            try {
                val writer = MultiFormatWriter()
                val hints: Hashtable<EncodeHintType, Any> = Hashtable()
                // The hint asks the encoder for a margin of 1 around the symbol.
                hints[EncodeHintType.MARGIN] = 1
                val bitMatrix = writer.encode(barcodeValue, format, width, height, hints)
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                // Copies the matrix column by column; for a 200x200 QR code this makes 40,000
                // setPixel calls.
                for (x in 0 until width) {
                    for (y in 0 until height) {
                        bitmap!!.setPixel(x, y, if (bitMatrix[x, y]) Color.BLACK else Color.WHITE)
                    }
                }
                return@withContext bitmap
            } catch (e: Exception) {
                e.printStackTrace()
                // Any encoding failure, such as text the chosen format cannot hold, is printed and
                // turned into a null result.
                return@withContext null
            }
        }
    }

    suspend fun generateEInvoiceCarrierCodePx(width: Int, height: Int): BarcodeData? {
        // An empty (unset) carrier returns null.
        val code = generatorLazy.value.getEinvoiceCarrier()
        if (code.isEmpty()) {
            return null
        }
        val bitMap = encodeBitmap(
            barcodeValue = code,
            format = BarcodeFormat.CODE_128,
            width = width,
            height = height
        )
        return bitMap?.let {
            return BarcodeData(it, code)
        }
    }
}
