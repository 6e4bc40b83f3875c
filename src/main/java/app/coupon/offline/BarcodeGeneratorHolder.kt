/*
 * Builds one BarcodeGenerator on the first read of barcodeHelper through ServiceFactory, and
 * returns that instance afterwards.
 */
package app.coupon.offline

import android.content.Context
import app.barcode2.BarcodeGenerator

class BarcodeGeneratorHolder(val context: Context) {
    val barcodeHelper by lazy(ServiceFactory)

    private object ServiceFactory : () -> BarcodeGenerator {
        override fun invoke(): BarcodeGenerator {
            return BarcodeGenerator()
        }
    }
}
