/*
 * Calls the coupon API for a single coupon id. fetch() loads the locations where the coupon can be
 * collected into a reused list, and fetchCouponForLocationCode sends the collect request for a
 * chosen location code. Both calls read the shop id from ConfigManager at call time.
 */
package teltador

import app.startup3.AppPreferences

import api.CouponApi
import api.WebApiClient

import com.torlanix.base.config.ConfigManager
import com.torlanix.module.coupon.service.CouponService
import com.torlanix.data.model.cytero.v2.CouponAvailableLocation

class TeltaDorRepo(
    val couponId: Long
) {
    /**
     * fetch() returns this same list rather than a copy, so a caller holding it sees the contents
     * change after later fetches.
     */
    val locations: ArrayList<CouponAvailableLocation> = ArrayList()
    val apiService: WebApiClient = WebApiClient
    val dataSource: CouponApi = CouponApi
    val config: ConfigManager = ConfigManager
    val helper: AppPreferences = AppPreferences()

    suspend fun fetch(): ArrayList<CouponAvailableLocation> {
        val response = apiService.getAvailableLocationsByCyteRoId(
            shopId = config.getShopId(),
            couponId = couponId,
        )
        // When data is null the list keeps its earlier contents, so fetch() returns the previous
        // results instead of an empty list.
        response.data?.let {
            locations.clear()
            locations.addAll(it)
        }
        return locations
    }

    /**
     * Sends the member GUID with the location code for the collect request.
     */
    suspend fun fetchCouponForLocationCode(locationCode: String) =
        dataSource.collectAssignLocationCouponByCyteRoId(
            shopId = config.getShopId(),
            cyteRoId = couponId,
            locationCode = locationCode,
            guid = helper.provideValue(),
            supportVersion = CouponService.SUPPORT_VERSION
        )
}
