/*
 * Loads country profiles, keeps one as selectedCountry, then uses it to check a phone number and
 * to send a verification code with a reCAPTCHA token. getCountryList should run first, because
 * until then the other calls send an empty alias or country code and id 0.
 */
package login.phoneverify

import com.torlanix.base.config.ConfigManager
import com.torlanix.data.model.login.CheckPhoneNumberResponse
import com.torlanix.data.model.login.CountryProfile
import com.torlanix.data.model.login.LoginReturnCode
import api.LoginApiProvider
import api.WebApiClient
import app.settings.LanguageSettings
import recaptcha.TokenRepository

class MemberSettingVerifyPhoneRepo(private val localeConfig: LanguageSettings, private val recaptchaClient: TokenRepository) {

    /**
     * Mutable state read by both network calls and set only by getCountryList.
     */
    var selectedCountry: CountryProfile? = null

    suspend fun checkPhoneNumberValid(phoneNumber: String): CheckPhoneNumberResponse? {
        val response = LoginApiProvider.loginApiService.checkPhoneNumber(phoneNumber, selectedCountry?.aliasCode
                ?: "").body()
        return response
    }

    suspend fun getCountryList(type: Int): List<CountryProfile> {
        // Null data becomes an empty list, so getOrNull below then leaves selectedCountry null.
        val response = WebApiClient.getCountryProfileList(type).data ?: emptyList()
        val selectedCountryProfile = response.firstOrNull {
            // Compares case-insensitively, so a sales market code of "tw" matches an aliasCode of
            // "TW".
            localeConfig.salesMarketCountryCode2.equals(it.aliasCode, true)
        }
        // Falls back to the first country when none matches the sales market
        selectedCountry = selectedCountryProfile ?: response.getOrNull(0)
        return response
    }

    suspend fun sendVerifyCode(phoneNumber: String): LoginReturnCode? {
        val response = LoginApiProvider.loginApiService.sendVerifyCode(
                ConfigManager.getShopId(),
                selectedCountry?.countryCode ?: "",
                selectedCountry?.id ?: 0,
                phoneNumber,
                recaptchaClient.fetchToken()
        ).body()
        return response
    }
}
