/*
 * Backs the offline coupon-use screen. It fetches the coupon from the repository, either as a
 * barcode request or as a verification, and may attach a store record. It turns codes into barcode
 * images through the helper held in barcodeGenerator. Results reach the screen through the
 * LiveData fields, which start empty or with the display data given at construction.
 * generateBarcode turns the helper's callback into a suspend call, so callers can await several
 * barcodes at once.
 */
package app.coupon.offline

import android.content.Context
import android.graphics.Point
import android.view.WindowManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.salepage3.DimenUtils
import barcode.BarcodeDataWrapper
import barcode.BarcodeFormat as BarcodeFormat2
import barcode.CouponBarcodesDataWrapper
import barcode.CouponVerifiedDetailDataWrapper
import com.google.zxing.BarcodeFormat
import com.torlanix.data.model.cytero.v2.CouponType
import com.torlanix.data.model.newo2o.LocationListDataList
import com.torlanix.module.coupon.model.CouponOffline
import com.torlanix.module.coupon.service.CouponVerifyException
import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineUseActivityInfo
import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineUseDisplayData
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.launch

class CouponOfflineUseViewModel(
    val couponInfo: CouponOfflineUseActivityInfo,
    data: CouponOfflineUseDisplayData?,
    val repo: CouponOfflineUseRepo,
    val barcodeGenerator: BarcodeGeneratorHolder,
) : ViewModel() {
    val verifiedInfo = MutableLiveData<CouponVerifiedDetailDataWrapper?>(null)
    val displayData = MutableLiveData(data)
    val barcode = MutableLiveData<CouponBarcodesDataWrapper>()
    val verifyError = MutableLiveData<CouponVerifyException?>(null)
    val loadingState = MutableLiveData<LoadState>()

    /**
     * Loads the display and verification data again; reportError passes failures to ErrorHandler.
     */
    fun loadOfflineUseData(reportError: Boolean) {
        // Runs in viewModelScope, so the work is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            LoadOfflineUseDataCoroutine(reportError, this@CouponOfflineUseViewModel).invoke()
        }
    }

    /**
     * 產生Barcode
     */
    suspend fun generateBarcode(barcode: String, format: BarcodeFormat2): BarcodeDataWrapper? =
        suspendCoroutine { continuation ->
            if (format == BarcodeFormat2.None) {
                // Format None needs no image, so the call resumes at once with the raw text and a
                // null image.
                continuation.resume(BarcodeDataWrapper(barcode, null, format))
            } else {
                val formatName = format.name
                // In this branch only the callback holds the continuation, so the call stays
                // suspended until the callback resumes it.
                val callback = BarcodeResultCallback(continuation, format)
                val helper = barcodeGenerator.barcodeHelper
                val context = barcodeGenerator.context
                // The name is upper-cased before it is compared with ZXing's QR_CODE name, so a
                // lower-case name still takes the square path.
                if (formatName.uppercase(Locale.getDefault()) == BarcodeFormat.QR_CODE.toString()) {
                    // QR code: square, half of the screen width
                    val defaultDisplay =
                        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
                    val point = Point()
                    defaultDisplay.getSize(point)
                    // On a screen 1080 pixels wide, this gives a 540 by 540 image.
                    val size = (point.x * 0.5).toInt()
                    helper.createBarcode(barcode, formatName, size, size, callback)
                } else {
                    // Linear barcode: 90% of the screen width, 38dp high
                    val displayMetrics = context.resources.displayMetrics
                    val defaultDisplay =
                        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
                    val point = Point()
                    defaultDisplay.getSize(point)
                    // On a screen 1080 pixels wide, the image is 972 pixels wide, and its height
                    // is 38dp converted with the device's display metrics.
                    helper.createBarcode(
                        barcode,
                        formatName,
                        (point.x * 0.9).toInt(),
                        DimenUtils.dpToPx(38.0f, displayMetrics),
                        callback
                    )
                }
            }
        }

    data class OfflineUseApiDataWrapper(
        val couponOffline: CouponOffline,
        var storeDetail: LocationListDataList? = null
    )

    suspend fun getBarcodeData(): OfflineUseApiDataWrapper {
        /**
         * The last argument is true only for coupons that are not history coupons.
         */
        val couponOffline = repo.getCouponBarcode(
            couponInfo.couponType.toLegacyCouponTypeString(),
            couponInfo.couponId,
            couponInfo.couponSlaveId,
            !couponInfo.isHistoryCoupon
        )
        return toOfflineDataWrapper(couponOffline)
    }

    suspend fun fetchCouponDetail(): OfflineUseApiDataWrapper {
        // Store coupons are verified by coupon id alone, and every other type also sends the slave
        // id.
        val couponOffline: CouponOffline = if (couponInfo.couponType != CouponType.Store) {
            repo.verifyCoupon(couponInfo.couponId, couponInfo.couponSlaveId)
        } else {
            repo.verifyShopCoupon(couponInfo.couponId)
        }
        return toOfflineDataWrapper(couponOffline)
    }

    private suspend fun toOfflineDataWrapper(
        couponOffline: CouponOffline
    ): OfflineUseApiDataWrapper {
        val quantity = couponOffline.quantity
        val output = OfflineUseApiDataWrapper(
            couponOffline = couponOffline
        )
        // A quantity of zero or less skips the store lookup and leaves storeDetail null.
        if (quantity <= 0) {
            return output
        }

        // The quantity is sent as the only location entry, and an empty result list leaves
        // storeDetail null.
        output.storeDetail = repo.getLocationDetailList(
            locationList = listOf(quantity)
        ).firstOrNull()
        return output
    }
}
