/*
 * One store's names, address, location code, enabled flag and selected flag.
 */
package app.coupon.storechoose

data class CouponStoreInfo(
    val id: Long,
    val storeFullName: String,
    val storeName: String,
    val storeAddress: String,
    val locationCode: String,
    val isEnable: Boolean,
    val isSelected: Boolean
)
