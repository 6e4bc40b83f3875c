/*
 * Wraps the login API calls for social sign-in registration, unwrapping each response body with
 * ResponseUtils. The token and platform id given at construction are kept: the token goes with
 * both register requests, and the platform id is sent as shopId.
 */
package socialsignin

import app.account.AccountStage
import api.LoginApiProvider
import apiinit.ResponseUtils
import com.torlanix.data.model.login.CheckPhoneNumberResponse
import com.torlanix.data.model.login.LoginReturnCode
import com.torlanix.data.model.login.LoginReturnResult

class SocialSignInRegisterRepository(
    token: String,
    platformId: Int,
    stage: AccountStage
) {
    private val accessToken: String = token
    private val memberType: Int = platformId

    /**
     * Arguments go out under different API names: memberId as countryCode, requestMemberType as
     * countryProfileId and verifyCode as cellPhone.
     */
    suspend fun createFacebookRegisterRequest(requestMemberType: Int, memberId: String, verifyCode: String): LoginReturnCode =
        ResponseUtils.unwrapBody(
            LoginApiProvider.loginApiService.createFacebookMemberRegisterRequest(
                token = accessToken,
                countryCode = memberId,
                countryProfileId = requestMemberType,
                cellPhone = verifyCode,
                shopId = memberType
            )
        )

    /**
     * Uses the same argument mapping as the Facebook request plus a fixed targetPageType of
     * AppLineLogin, and returns the full result so callers can read its message.
     */
    suspend fun createLineRegisterRequest(requestMemberType: Int, memberId: String, verifyCode: String): LoginReturnResult =
        ResponseUtils.unwrapBody(
            LoginApiProvider.loginApiService.createLineMemberRegisterRequest(
                countryCode = memberId,
                countryProfileId = requestMemberType,
                cellPhone = verifyCode,
                shopId = memberType,
                accessToken = accessToken,
                targetPageType = "AppLineLogin"
            )
        )

    /**
     * Sends no token; countryCode goes out as aliasCode and phoneNumber as cellPhone.
     */
    suspend fun checkPhoneNumber(countryCode: String, phoneNumber: String): CheckPhoneNumberResponse =
        ResponseUtils.unwrapBody(
            LoginApiProvider.loginApiService.checkPhoneNumber(
                cellPhone = phoneNumber,
                aliasCode = countryCode
            )
        )
}
