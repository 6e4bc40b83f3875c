package app.coupon.offline

import android.content.Context
import encoder.BarcodeGenerator

class Environment2(val appContext: Context) {
    /**
     * The generator is built on first access of service and then reused for this instance.
     */
    val service by lazy(ServiceFactory)

    private object ServiceFactory : () -> BarcodeGenerator {
        override fun invoke(): BarcodeGenerator {
            return BarcodeGenerator()
        }
    }
}
