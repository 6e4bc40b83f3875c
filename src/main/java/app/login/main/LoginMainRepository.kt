/*
 * Sends the login screen's network requests through the service from LoginApiProvider:
 * phone-number check, Facebook, Line and third-party logins, social login-or-register, Line
 * channel info and register status. Each suspend method builds one request from its arguments plus
 * the constructor's appId and versionName, and marks the client as "AndroidApp" and "Mobile". When
 * a RefereeStore is given, its referee fields are copied into the login and login-or-register
 * requests. No request state is kept between calls; buttonVisibility is the only mutable field.
 */
package app.login.main

import api.LoginApiProvider
import app.config2.RefereeStore
import app.memberprofile.BrivaNorPreferences
import app.startup3.AppPreferences
import apiinit.unwrapBody
import com.torlanix.data.model.login.CheckPhoneNumberResponse
import com.torlanix.data.model.login.FbLoginOrRegisterRequestBody
import com.torlanix.data.model.login.LineLoginOrRegisterRequestBody
import com.torlanix.data.model.login.LoginButtonVisibilityData
import com.torlanix.data.model.login.LoginLineInfo
import com.torlanix.data.model.login.LoginReturnCode
import com.torlanix.data.model.login.LoginReturnResult
import com.torlanix.data.model.login.SocialLoginRegisterResponse
import recaptcha.TokenRepository

class LoginMainRepository(
    val appId: Int,
    private val versionName: String,
    val recaptchaClient: TokenRepository,
    private val idManager: AppPreferences,
    val memberHelper: BrivaNorPreferences
) {


    /**
     * Starts from the default visibility data; nothing in this class reads or writes it after
     * that.
     */
    var buttonVisibility = LoginButtonVisibilityData()

    suspend fun checkPhoneNumber(
        phoneNumberWithAreaCode: String,
        recaptchaToken: String
    ): CheckPhoneNumberResponse {
        // The phone number is sent together with the area code.
        return LoginApiProvider.getLoginApiService().checkPhoneNumber(recaptchaToken, phoneNumberWithAreaCode).unwrapBody()
    }

    /**
     * Returns the raw body() through a safe call, so the result is null when the call or its body
     * is null, unlike the unwrapBody methods.
     */
    suspend fun doFacebookLogin(token: String, refereeInfo: RefereeStore?): LoginReturnCode? {
        return LoginApiProvider.getLoginApiService().loginFacebookMember(token,
            appId,
            "AndroidApp",
            "Mobile",
            versionName,
            refereeInfo?.shopID,
            refereeInfo?.employeeID,
            refereeInfo?.formattedClickTime ?: "",
            refereeInfo?.bindRefereeText ?: ""
        )?.body()
    }

    suspend fun doFbSocialLoginOrRegister(
        token: String,
        refereeInfo: RefereeStore?
    ): SocialLoginRegisterResponse {
        // Sends appId as a string shop ID. The guid header and the Originate device field each
        // call idManager.provideValue() separately.
        return LoginApiProvider.getLoginApiService().socialLoginOrRegister(
            guid = idManager.provideValue(),
            shopId = appId.toString(),
            fbLoginOrRegisterRequestBody = FbLoginOrRegisterRequestBody(
                "Facebook",
                FbLoginOrRegisterRequestBody.FbData(token),
                FbLoginOrRegisterRequestBody.Originate("AndroidApp", "Mobile", versionName, idManager.provideValue()),
                FbLoginOrRegisterRequestBody.Referee(
                    refereeInfo?.bindRefereeText,
                    refereeInfo?.shopID,
                    refereeInfo?.employeeID,
                    refereeInfo?.formattedClickTime
                ),
            )
        ).unwrapBody()
    }

    suspend fun doLineLogin(
        token: String,
        refereeInfo: RefereeStore?
    ): LoginReturnResult {
        // Same form-style parameters as the Facebook login, plus the fixed "AppLineLogin" source
        // tag. The result is read through unwrapBody instead of a nullable body().
        return LoginApiProvider.getLoginApiService().loginLineMember(token,
            appId,
            "AndroidApp",
            "Mobile",
            versionName,
            "AppLineLogin",
            refereeInfo?.shopID,
            refereeInfo?.employeeID,
            refereeInfo?.formattedClickTime ?: "",
            refereeInfo?.bindRefereeText ?: "").unwrapBody()
    }

    suspend fun doLineSocialLoginOrRegister(
        token: String,
        refereeInfo: RefereeStore?
    ): SocialLoginRegisterResponse {
        return LoginApiProvider.getLoginApiService().socialLoginOrRegister(
            guid = idManager.provideValue(),
            shopId = appId.toString(),
            lineLoginOrRegisterRequestBody = LineLoginOrRegisterRequestBody(
                "Line",
                LineLoginOrRegisterRequestBody.LineData(token,
                    "AppLineLogin",
                    false ),
                LineLoginOrRegisterRequestBody.Originate("AndroidApp", "Mobile", versionName, idManager.provideValue()),
                LineLoginOrRegisterRequestBody.Referee(
                    refereeInfo?.bindRefereeText,
                    refereeInfo?.shopID,
                    refereeInfo?.employeeID,
                    refereeInfo?.formattedClickTime
                ),
            )
        ).unwrapBody()
    }

    suspend fun doThirdPartyLogin(token: String, refereeInfo: RefereeStore?): LoginReturnCode? {
        // Same argument order and null handling as doFacebookLogin, sent to the third-party
        // endpoint.
        return LoginApiProvider.getLoginApiService().loginThirdpartyMember(token,
            appId,
            "AndroidApp",
            "Mobile",
            versionName,
            refereeInfo?.shopID,
            refereeInfo?.employeeID,
            refereeInfo?.formattedClickTime ?: "",
            refereeInfo?.bindRefereeText ?: ""
        )?.body()
    }
    suspend fun getLineOAChannelInfo(): LoginLineInfo {
        // Asks for the Line channel info of this app's appId.
        return LoginApiProvider.getLoginApiService().getLineOAChannelInfo(appId).unwrapBody()
    }

    /**
     * Register status of a social-login member: recaptchaToken is the token of the social login
     * (sent as the member identity), loginType the login type's name (sent as the member type).
     */
    suspend fun getMemberRegisterStatus2(
        loginType: String,
        recaptchaToken: String
    ): LoginReturnResult {
        // appId is passed as the Int shop ID here, not converted to a string as in
        // socialLoginOrRegister.
        return LoginApiProvider.getLoginApiService().getMemberRegisterStatus(
            shopId = appId,
            identity = recaptchaToken,
            loginType = loginType
        ).unwrapBody()
    }
}
