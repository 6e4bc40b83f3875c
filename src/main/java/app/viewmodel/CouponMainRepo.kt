/*
 * Reads whether point-exchange coupons should be shown for the configured shop. It answers false
 * whenever the return code is not API0001 or any step throws.
 */
package app.viewmodel

import android.content.Context
import api.WebApiClient
import app.coupon6.CouponContext
import api2.ApiReturnCode
import com.torlanix.base.config.ConfigManager

class CouponMainRepo(context: Context) {
    val appConfig = ConfigManager
    val apiService = WebApiClient
    val localDataSource = CouponContext(context)

    suspend fun fetchIsPointExchangeCouponEnabled(): Boolean {
        return try {
            val shopId = appConfig.getShopId()
            val response = apiService.webApiService.getVIPMemberDisplaySettings(shopId)
            val settings = response.body()
            val returnCode = settings?.returnCode
            if (ApiReturnCode.API0001.toString() == returnCode) {
                // The return code matched a non-null string, so settings is non-null here.
                settings!!.data.IsShowPointExchangeCyteRo
            } else {
                false
            }
        } catch (e: Throwable) {
            false
        }
    }
}
