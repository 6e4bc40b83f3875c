package app.login6

import api.LoginApiProvider
import app.config2.RefereeStore
import apiinit.unwrapBody
import com.torlanix.base.config.ConfigManager
import com.torlanix.data.model.login.LoginReturnCode
import com.torlanix.data.model.login.LoginThirdPartyReturnCode

class IndependentThirdPartyLoginRepo {
    /**
     * Returns null when the call yields no response or the response has no body.
     */
    suspend fun getThirdPartyMemberRegisterStatusWithTokenKt(token: String): LoginThirdPartyReturnCode? {
        return LoginApiProvider.loginApiService.getThirdpartyMemberRegisterStatusWithTokenKt(
            ConfigManager.getAppId(),
            token,
            "AndroidApp",
            "Mobile",
            ConfigManager.getAppKey(),
        )?.body()
    }

    /**
     * Each referee field is sent as null when refereeInfo is null.
     */
    suspend fun loginThirdPartyMemberKt(token: String, refereeInfo: RefereeStore?): LoginReturnCode? {
        return LoginApiProvider.loginApiService.loginThirdpartyMember(
            token,
            ConfigManager.getAppId(),
            "AndroidApp",
            "Mobile",
            ConfigManager.getAppKey(),
            refereeInfo?.locationId2,
            refereeInfo?.employeeId,
            refereeInfo?.formattedClickTime,
            refereeInfo?.bindRefereeText,
        ).unwrapBody()
    }
}
