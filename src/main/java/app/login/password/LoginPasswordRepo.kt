/*
 * Holds one phone identity (country, dialing code and number) and builds every password-login and
 * reset request from it. Login is a suspend call that carries a reCAPTCHA token and optional
 * referrer data. The two multi-factor calls first check whether extra fields are needed and then
 * submit them. The dial-verify status comes back as a Flowable.
 */
package app.login.password

import api.LoginApiProvider
import app.config2.RefereeStore
import com.torlanix.utils.AppUtils
import com.torlanix.data.model.login.CheckResetPasswordMultiFactorAuthData
import com.torlanix.data.model.login.ConfirmResetPasswordMultiFactorAuthData
import com.torlanix.data.model.login.LoginReturnCode
import com.torlanix.data.model.login.MultiFactorAuthField
import com.torlanix.data.model.login.MultiFactorAuthFieldPostBody
import recaptcha.TokenRepository
import io.reactivex.Flowable

/**
 * All fields are fixed at construction, so requests for a different phone need a new repo.
 */
class LoginPasswordRepo(val countryId: Int,
                        val countryCode: String,
                        val aliasCode: String,
                        val dialingCode: Int,
                        val cellPhone: String,
                        val recaptchaClient: TokenRepository) {

    suspend fun loginTorlaNixMember(password: String, refererInfo: RefereeStore?): LoginReturnCode? {
        // The token is fetched before the request is built, and each login attempt fetches its
        // own.
        val token = recaptchaClient.fetchToken()
        val appVersion = AppUtils.getVersionName()
        val locationId = refererInfo?.shopID
        val employeeId = refererInfo?.employeeID
        // Without referrer info, the shop and employee IDs are sent as null, while the click time
        // and referee text are sent as empty strings.
        val clickTime = refererInfo?.formattedClickTime ?: ""
        val bindRefree = refererInfo?.bindRefereeText ?: ""
        return LoginApiProvider.getLoginApiService().loginTorlaNixMember(
                countryCode,
                dialingCode,
                cellPhone,
                countryId,
                password,
                "AndroidApp",
                "Mobile",
                appVersion,
                token,
                locationId,
                employeeId,
                clickTime,
                bindRefree
        )?.body()
    }


    suspend fun checkResetPasswordMultiFactorAuth(): CheckResetPasswordMultiFactorAuthData? {
        // countryId is sent as shopId and dialingCode as countryProfileId; the confirm call below
        // uses the same mapping.
        return LoginApiProvider.getLoginApiService().checkResetPasswordMultiFactorAuth(
            shopId = countryId,
            cellPhone = cellPhone,
            countryCode = countryCode,
            countryProfileId = dialingCode
        ).body()
    }

    suspend fun confirmResetPasswordMultiFactorAuth(fieldList: List<MultiFactorAuthField>): ConfirmResetPasswordMultiFactorAuthData? {
        return LoginApiProvider.getLoginApiService().confirmResetPasswordMultiFactorAuth(
            multiFactorAuthFieldPostBody = MultiFactorAuthFieldPostBody(
                shopId = countryId,
                cellPhone = cellPhone,
                countryCode = countryCode,
                countryProfileId = dialingCode,
                multiFactorAuthFields = fieldList
            )
        ).body()
    }

    /**
     * Asks whether this phone must still pass the dial verification for the given flow (the
     * presenter sends "ResetPassword"); the return code picks the next page.
     */
    fun getPhoneDialVerifyStatus(verifyType: String): Flowable<LoginReturnCode> {
        // Unlike the reset request, no default transformer is applied here.
        return LoginApiProvider.getLoginApiService().getPhoneDialVerifyStatus(verifyType)
    }
}
