/*
 * Returns true when barcodeList is empty or every format is None; Unknown formats still count.
 */
package barcode

internal fun CouponCodePageState.CouponCodePage.hasNoValidBarcodes(): Boolean {
    return barcodeList.firstOrNull {
        it.formatType != BarcodeFormat.None
    } == null
}
