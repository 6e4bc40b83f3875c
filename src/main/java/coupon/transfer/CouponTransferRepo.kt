/*
 * Wraps the two network calls the coupon transfer screen needs: a phone number check through the
 * login API service, and a fetch of country profiles for the configured shop.
 */
package coupon.transfer

import android.content.Context
import api.LoginApiProvider
import api.WebApiClient
import apiinit.ResponseUtils
import com.torlanix.base.config.ConfigManager
import com.torlanix.data.model.login.CheckPhoneNumberResponse
import com.torlanix.data.model.login.CountryProfile

class CouponTransferRepo(
    internal val context: Context
) {
    suspend fun checkPhoneNumber(countryCode: String, phoneNumber: String): CheckPhoneNumberResponse {
        return ResponseUtils.unwrapBody(
            LoginApiProvider.getLoginApiService().checkPhoneNumber(phoneNumber, countryCode)
        )
    }

    suspend fun getCountryProfileList(): List<CountryProfile> {
        val shopId = ConfigManager.getShopId()
        // A response without data yields an empty list rather than null.
        return WebApiClient.getCountryProfileList(shopId).data ?: emptyList()
    }
}
