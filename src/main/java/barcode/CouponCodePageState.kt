/*
 * A page state is either a coupon page, holding a barcode list with an optional store title and
 * code, or a member page holding one barcode.
 */
package barcode

/**
 * 電子票券代碼載具的UI狀態
 * - barcode 有兩種，一種是會員碼，一種是電子票券碼
 */
sealed interface CouponCodePageState {

    data class CouponCodePage(
        val barcodeList: List<BarcodeDataWrapper>,
        val storeTitle: String?,
        val storeCode: String?,
    ) : CouponCodePageState

    data class MemberCodePage(
        val memberCode: BarcodeDataWrapper,
    ) : CouponCodePageState
}
