/*
 * Used in flatMap after the reCAPTCHA token flow. It turns each token into a reset-password
 * request for the captured country code, country profile id and phone number. The repository's app
 * id is sent as shop id, with fixed AndroidApp source and Mobile device, and the result goes
 * through FlowableTransformers.transform.
 */
package app.login.main

import app.startup3.FlowableTransformers
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.data.model.login.LoginReturnCode
import io.reactivex.Flowable

internal class MemberResetPasswordRequestFunction(
    private val countryCode: String,
    private val countryId: Int,
    private val cellPhone: String,
    private val memberRepo: LoginMainRepository
): (String) -> Flowable<LoginReturnCode> {
    override fun invoke(p1: String): Flowable<LoginReturnCode> {
        return FlowableTransformers.transform(
            TorlaNixApiClient.getLoginApiService()
                .createTorlaNixMemberResetPasswordRequest(
                    countryCode = countryCode,
                    countryProfileId = countryId,
                    cellPhone = cellPhone,
                    shopId = memberRepo.appId,
                    source = "AndroidApp",
                    device = "Mobile",
                    reCaptchaToken = p1
                )
        )
    }
}
