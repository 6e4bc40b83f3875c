/*
 * Groups coupon barcodes with an optional member barcode, shop name and shop code.
 */
package barcode

data class CouponBarcodesDataWrapper(
    val couponBarcode: List<BarcodeDataWrapper>,
    val memberBarcode: BarcodeDataWrapper?,
    val shopName: String?,
    val shopCode: String?,
)
