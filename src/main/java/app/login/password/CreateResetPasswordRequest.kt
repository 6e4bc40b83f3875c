package app.login.password

import app.startup3.applyFlowableEffectSchedulers
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.Flowable
import retrofit2.Response

/**
 * Builds the reset-password request for the repo's phone number, using a reCAPTCHA token given by
 * the caller.
 */
class CreateResetPasswordRequest(private val repo: LoginPasswordRepo) : (String) -> Flowable<Response<Void>> {
    override fun invoke(token: String): Flowable<Response<Void>> {
        // The platform and device strings match the ones sent by the login call.
        return TorlaNixApiClient.instance.loginApiService.createTorlaNixMemberResetPasswordRequest(repo.countryCode, repo.dialingCode, repo.cellPhone, repo.countryId, "AndroidApp", "Mobile", token)
                .applyFlowableEffectSchedulers()
    }
}
