package app.login.main

import app.startup3.FlowableTransformers
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.Flowable

internal class MemberResetPasswordRequestFunction(
    private val countryCode: String,
    private val countryId: Int,
    private val cellPhone: String,
    private val memberRepo: LoginMainRepository
): (String) -> Flowable<*> {
    /**
     * p1 is the token from the preceding step; the request is labelled as sent from the Android
     * app on a mobile device.
     */
    override fun invoke(p1: String): Flowable<*> {
        return FlowableTransformers.transform(
            TorlaNixApiClient.getLoginApiService()
                .createTorlaNixMemberResetPasswordRequest(
                    countryCode = countryCode,
                    countryId = countryId,
                    cellPhone = cellPhone,
                    appId = memberRepo.appId,
                    requestFrom = "AndroidApp",
                    deviceType = "Mobile",
                    recaptchaToken = p1
                )
        )
    }
}
