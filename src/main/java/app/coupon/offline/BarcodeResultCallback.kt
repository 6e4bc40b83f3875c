/*
 * Bridges the barcode task's callback into a coroutine continuation, resuming it once per callback
 * with either null or a wrapper built from the code, the bitmap and the format given at
 * construction.
 */
package app.coupon.offline

import android.graphics.Bitmap
import barcode.BarcodeDataWrapper
import barcode.BarcodeFormat
import app.barcode2.BarcodeBitmapTask as BarcodeTask
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * 將產生的 barcode 結果回傳給 continuation，失敗時回傳 null
 */
class BarcodeResultCallback(private val resultContinuation: Continuation<BarcodeDataWrapper?>, private val dataSource: BarcodeFormat) : BarcodeTask.Callback {
    override fun onFailure() {
        resultContinuation.resume(null)
    }

    override fun onSuccess(errorCode: Int, barcode: Bitmap?, code: String) {
        resultContinuation.apply {
            // 結果碼不是 8 時視為失敗
            if (errorCode != 8) {
                resume(null)
                // Returning here keeps the continuation from being resumed a second time below,
                // which would throw.
                return
            }

            barcode?.let { resume(BarcodeDataWrapper(code, barcode, dataSource)) } ?: this.resume(null)
        }
    }
}
