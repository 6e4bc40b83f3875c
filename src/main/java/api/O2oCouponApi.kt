/*
 * A shared singleton that fetches a shop coupon's detail or marks it used, returning the result of
 * unwrapBody on each Api2Service reply.
 */
package api

import apiinit.unwrapBody
import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.data.model.php.PhpCouponList
import com.torlanix.data.model.php.PhpCouponUseStatus
import com.torlanix.retrofit.apiservice.Api2Service

@StabilityInferred(parameters = 0)
object O2oCouponApi {
    /**
     * Must be assigned before either method runs, because reading an unset lateinit property
     * throws UninitializedPropertyAccessException.
     */
    lateinit var api2Service: Api2Service

    suspend fun getShopCouponDetail(couponId: Long): PhpCouponList = api2Service.getShopCouponDetail(couponId).unwrapBody()

    /**
     * Latitude and longitude may be null and are passed to useShopCoupon as given.
     */
    suspend fun verifyShopCoupon(couponId: Long, latitude: Double?, longitude: Double?): PhpCouponUseStatus =
        api2Service.useShopCoupon(couponId, latitude, longitude).unwrapBody()
}
