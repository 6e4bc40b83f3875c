/*
 * Observer that hands each emitted barcode wrapper straight to the activity's binding, which sets
 * up the barcode display.
 */
package app.coupon.offline

import barcode.CouponBarcodesDataWrapper
import com.torlanix.module.coupon.ui.use.offline.CouponOfflineUseActivity

class BarcodeObserver(private val act: CouponOfflineUseActivity) : (CouponBarcodesDataWrapper) -> Unit {

    override fun invoke(barcodes: CouponBarcodesDataWrapper) {
        act.binding.value.setupBarcode(barcodes)
    }
}
