/*
 * Wraps three calls on the shared login API service for third-party sign-in: a token-based
 * registration status check, the shop's login page settings as a Flowable, and the member login
 * itself. Each call fills in the app or shop id from ConfigManager, fixed platform strings and the
 * app version name, so callers pass only the token, scheme or referee data.
 */
package app.login6

import api.LoginApiProvider
import app.config2.RefereeStore
import apiinit.unwrapBody
import com.torlanix.base.config.ConfigManager
import com.torlanix.utils.AppUtils
import com.torlanix.data.model.login.LoginReturnCode
import com.torlanix.data.model.login.LoginThirdPartyReturnCode
import com.torlanix.data.model.login.ThirdPartyAuthInfoRoot
import io.reactivex.Flowable

class IndependentThirdPartyLoginRepo {
    suspend fun getThirdPartyMemberRegisterStatusWithTokenKt(token: String): LoginThirdPartyReturnCode? {
        return LoginApiProvider.loginApiService.getThirdpartyMemberRegisterStatusWithTokenKt(
            ConfigManager.getAppId(),
            token,
            "AndroidApp",
            "Mobile",
            AppUtils.getVersionName(),
        )?.body()
    }

    /**
     * The shop's third-party login page settings; deepLinkScheme is the scheme the login page
     * returns to, empty when Custom Tabs are not available.
     */
    fun getShopThirdpartyAuthInfo(deepLinkScheme: String): Flowable<ThirdPartyAuthInfoRoot> =
        LoginApiProvider.loginApiService.getShopThirdpartyAuthInfo(
            ConfigManager.getShopId(),
            "Mobile",
            deepLinkScheme,
        )

    /**
     * With no referee, the shop and employee ids are sent as null, while click time and bind text
     * fall back to empty strings.
     */
    suspend fun loginThirdPartyMemberKt(token: String, refereeInfo: RefereeStore?): LoginReturnCode? {
        return LoginApiProvider.loginApiService.loginThirdpartyMember(
            token,
            ConfigManager.getAppId(),
            "AndroidApp",
            "Mobile",
            AppUtils.getVersionName(),
            refereeInfo?.shopID,
            refereeInfo?.employeeID,
            refereeInfo?.formattedClickTime ?: "",
            refereeInfo?.bindRefereeText ?: "",
        ).unwrapBody()
    }
}
