/*
 * Holds a store's name together with its outer location code.
 */
package app.coupon3

data class OfflineCouponStoreInfo(
	val storeName: String,
	val outerLocationCode: String,
)
