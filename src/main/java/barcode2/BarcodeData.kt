package barcode2

import android.graphics.Bitmap

/**
 * A barcode ready for a widget: the rendered [bitmap] and the [barcode] text it encodes.
 */
data class BarcodeData(
    val bitmap: Bitmap,
    val barcode: String,
)
