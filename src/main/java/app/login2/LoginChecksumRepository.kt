/*
 * Wraps the login verification calls for one phone number: loading member data, changing the phone
 * number, confirming a code by the normal, Facebook, third-party or LINE route, and resending a
 * code by text or voice. The constructor fixes the country, phone, version and verify-type values.
 * Each method reads those values, makes one suspending call to the web or login API service, and
 * hands back the parsed body. Only getMemberInfo writes anything, and it writes to memberHelper.
 */
package app.login2

import api.LoginApiProvider
import api.WebApiClient
import app.account.AccountStage
import app.config2.ContentType
import app.config2.RefereeStore
import app.memberprofile.BrivaNorPreferences
import apiinit.unwrapBody
import com.torlanix.base.config.ConfigManager
import com.torlanix.data.model.login.LoginLineConfirmCodeResult
import com.torlanix.data.model.login.LoginReturnCode
import recaptcha.TokenRepository

/**
 * Login Checksum client
 *   1. member data
 *   2. verify code
 */
class LoginChecksumRepository(
    private val versionCode: Int,
    private val mVersionName: String,
    val countryCode: String,
    val countryId: Int,
    val cellPhone: String,
    val aliasCode: String,
    private val thirdPartyToken: String,
    private val verifyType: AccountStage,
    private val resendVerifyType: AccountStage,
    private val recaptchaClient: TokenRepository,
    private val memberHelper: BrivaNorPreferences,
) {

    suspend fun getMemberInfo() {
        // The config flag is read on every call, so a change to ConfigManager takes effect on the
        // next fetch.
        val isEnableLocationMember = ConfigManager.isContentTypeEnabled(ContentType.LocationMember)
        val response = WebApiClient.webApiService.getVipInfo(versionCode, isEnableLocationMember)
        val result = response.body()
        // A null body leaves memberHelper untouched and ends without an error, so callers can't
        // tell a failed load from a successful one.
        if (result != null) {
            memberHelper.onDataLoaded(result)
        }
    }

    suspend fun updateMemberCellphone(
        newCellPhone: String,
        origCellPhone: String,
    ): LoginReturnCode? {
        val response = LoginApiProvider.getLoginApiService().updateMemberCellphone(
            newCellPhone,
            origCellPhone,
        )
        // Returns null when the response has no parsed body.
        return response.body()
    }

    suspend fun confirmNormalVerifyCode(
        verifyCode: String,
    ): LoginReturnCode? {
        // fetchToken is called on each confirm, so every request carries a token fetched for that
        // call.
        val response = LoginApiProvider.getLoginApiService().confirmTorlaNixMemberVerifyCode(
            countryCode,
            countryId,
            cellPhone,
            versionCode,
            verifyCode,
            verifyType.value,
            "AndroidApp",
            "Mobile",
            recaptchaClient.fetchToken(),
        )
        // The safe call also yields null when no response object comes back.
        return response?.body()
    }

    suspend fun confirmFacebookVerifyCode(
        verifyCode: String,
        accessToken: String,
        referee: RefereeStore?,
        isNinetyToShow: Boolean,
        isSignUpPurposeAllow: Boolean?,
        isSignUpRealNameAllow: Boolean?,
        isSignUpBirthdayAllow: Boolean?,
    ): LoginReturnCode? {
        // The three nullable consent flags go out as named arguments, so a null flag is passed
        // through as null rather than as false.
        val response = LoginApiProvider.getLoginApiService().confirmFacebookMemberVerifyCode(
            countryCode,
            countryId,
            cellPhone,
            versionCode,
            verifyCode,
            accessToken,
            "AndroidApp",
            "Mobile",
            mVersionName,
            isOptIn = isNinetyToShow,
            isEnableAppPush = isSignUpPurposeAllow,
            isEnableEmail = isSignUpRealNameAllow,
            isEnableSms = isSignUpBirthdayAllow,
            locationId = referee?.shopID,
            empId = referee?.employeeID,
            clickDate = referee?.formattedClickTime,
            typeDef = referee?.bindRefereeText,
        )
        return response.body()
    }

    suspend fun confirmThirdPartyVerifyCode(
        verifyCode: String,
        referee: RefereeStore?,
        isNinetyToShow: Boolean,
    ): LoginReturnCode? {
        // thirdPartyToken comes from the constructor, so the instance must be created with that
        // flow's token before this is called.
        val response = LoginApiProvider.getLoginApiService().confirmThirdpartyMemberVerifyCode(
            countryCode,
            countryId,
            cellPhone,
            versionCode,
            thirdPartyToken,
            verifyCode,
            "AndroidApp",
            "Mobile",
            mVersionName,
            isNinetyToShow,
            referee?.shopID,
            referee?.employeeID,
            referee?.formattedClickTime,
            referee?.bindRefereeText,
        )
        // Like the normal confirm, a missing response or body gives null.
        return response?.body()
    }

    suspend fun confirmLineVerifyCode(
        verifyCode: String,
        referee: RefereeStore?,
        isNinetyToShow: Boolean,
    ): LoginLineConfirmCodeResult? {
        // The result type is LoginLineConfirmCodeResult, not LoginReturnCode like the other
        // confirm methods, and targetPageType is sent only on this route.
        val response = LoginApiProvider.getLoginApiService().confirmLineMemberVerifyCode(
            countryCode = countryCode,
            countryProfileId = countryId,
            cellPhone = cellPhone,
            shopId = versionCode,
            code = verifyCode,
            source = "AndroidApp",
            device = "Mobile",
            targetPageType = "AppLineLogin",
            appVer = mVersionName,
            isOptIn = isNinetyToShow,
            locationId = referee?.shopID,
            empId = referee?.employeeID,
            clickDate = referee?.formattedClickTime,
            typeDef = referee?.bindRefereeText,
        )
        // The body is read through unwrapBody here, while the other methods call body() directly.
        return response.unwrapBody()
    }

    suspend fun resendVerifyCode(verifyCode: String): LoginReturnCode? {
        // The argument named verifyCode is sent in the memberType slot. The verify type sent is
        // resendVerifyType, not verifyType.
        val response = LoginApiProvider.getLoginApiService().resendVerifyCodeKt(
            countryCode = countryCode,
            countryProfileId = countryId,
            cellPhone = cellPhone,
            shopId = versionCode,
            memberType = verifyCode,
            verifyType = resendVerifyType.value,
            source = "AndroidApp",
            device = "Mobile",
            reCaptchaToken = recaptchaClient.fetchToken(),
        )
        return response.body()
    }

    suspend fun resendVerifyCodeUseVoice(verifyCode: String): LoginReturnCode? {
        // Unlike the text resend, no recaptcha token is fetched or sent, and source and device are
        // not passed.
        val response = LoginApiProvider.getLoginApiService().resendVerifyCodeUseVoiceKt(
            countryCode = countryCode,
            countryProfileId = countryId,
            cellPhone = cellPhone,
            shopId = versionCode,
            memberType = verifyCode,
            verifyType = resendVerifyType.value,
        )
        return response.body()
    }
}
