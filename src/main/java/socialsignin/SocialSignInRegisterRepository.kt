package socialsignin

import app.account.AccountStage
import api.LoginApiProvider
import apiinit.ResponseUtils
import com.torlanix.data.model.login.CheckPhoneNumberResponse
import com.torlanix.data.model.login.LoginReturnCode
import com.torlanix.data.model.login.LoginReturnResult

/**
 * Holds one social access token and member type, used by every request; verifyType is accepted but
 * not stored.
 */
class SocialSignInRegisterRepository(
    mAccessToken: String,
    private val memberType: Int,
    verifyType: AccountStage
) {
    private val accessToken: String = mAccessToken

    /**
     * The repository's memberType goes in memberType, while the caller's value goes in
     * requestMemberType.
     */
    suspend fun createFacebookRegisterRequest(requestMemberType: Int, memberId: String, verifyCode: String): LoginReturnCode =
        ResponseUtils.unwrapBody(
            LoginApiProvider.loginApiService.createFacebookMemberRegisterRequest(
                memberFbAccessToken = accessToken,
                memberId = memberId,
                requestMemberType = requestMemberType,
                verifyCode = verifyCode,
                memberType = memberType
            )
        )

    /**
     * Sends the same token as accessToken with a fixed lineAuthMethod, and returns a result
     * carrying returnCode and message.
     */
    suspend fun createLineRegisterRequest(requestMemberType: Int, memberId: String, verifyCode: String): LoginReturnResult =
        ResponseUtils.unwrapBody(
            LoginApiProvider.loginApiService.createLineMemberRegisterRequest(
                memberId = memberId,
                requestMemberType = requestMemberType,
                verifyCode = verifyCode,
                memberType = memberType,
                accessToken = accessToken,
                lineAuthMethod = "AppLineLogin"
            )
        )

    /**
     * Expects an uppercase country alias code; unwrapBody may throw, so callers catch errors.
     */
    suspend fun checkPhoneNumber(countryCode: String, phoneNumber: String): CheckPhoneNumberResponse =
        ResponseUtils.unwrapBody(
            LoginApiProvider.loginApiService.checkPhoneNumber(
                cellphone = phoneNumber,
                country = countryCode
            )
        )
}
