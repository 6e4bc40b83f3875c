/*
 * Turns a fetched coupon into barcode images. It generates a member barcode and one or more coupon
 * barcodes at the same time as child coroutines. It then publishes them together with the store
 * name and code through the view model's barcode LiveData.
 */
package app.coupon.offline

import barcode.BarcodeDataWrapper
import barcode.BarcodeFormat as BarcodeFormat2
import barcode.CouponBarcodesDataWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * 產生Barcode
 */
suspend fun CoroutineScope.generateBarcodeSuspend(
    dataWrapper: CouponOfflineUseViewModel.OfflineUseApiDataWrapper,
    viewModel: CouponOfflineUseViewModel
) {
    val coupon = dataWrapper.couponOffline
    val barCodeType = coupon.couponName
    // Yields null when the coupon has no barcode record, or when its data or format text is null
    // or empty.
    val memberBarcode = async {
        coupon.barCode?.let inCode@{ barcode ->
            val data = barcode.BarCode
            if (data.isNullOrEmpty()) {
                return@inCode null
            }
            val format = barcode.BarCodeTypeDef
            if (format.isNullOrEmpty()) {
                return@inCode null
            }
            viewModel.generateBarcode(data, BarcodeFormat2.fromValue(format))
        }
    }

    val barcodeQueue = mutableListOf<Deferred<BarcodeDataWrapper?>>()

    // Used coupons encode each non-blank value among title, description and URL, while other
    // coupons encode only a non-empty coupon code.
    if (coupon.isUsed) {
        listOfNotNull(coupon.couponTitle, coupon.couponDesc, coupon.couponUrl)
            .forEach { code ->
                if (code.isBlank()) {
                    return@forEach
                }
                barcodeQueue.add(
                    async {
                        // Every coupon barcode uses the format parsed from the coupon name.
                        viewModel.generateBarcode(code, BarcodeFormat2.fromValue(barCodeType))
                    }
                )
            }
    } else {
        coupon.couponCode?.let inCode@{ code ->
            if (code.isEmpty()) {
                return@inCode
            }
            barcodeQueue.add(
                async {
                    viewModel.generateBarcode(code, BarcodeFormat2.fromValue(barCodeType))
                }
            )
        }
    }

    // awaitAll keeps the queue order, and filterNotNull drops null results, so the LiveData value
    // is set only after every barcode has finished.
    viewModel.barcode.value =
        CouponBarcodesDataWrapper(
            couponBarcode = barcodeQueue.awaitAll().filterNotNull(),
            memberBarcode = memberBarcode.await(),
            shopName = dataWrapper.storeDetail?.name,
            shopCode = dataWrapper.storeDetail?.outerLocationCode
        )
}
