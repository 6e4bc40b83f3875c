/*
 * Function object that, given a token, asks the login API to create a reset-password request for
 * the repo's phone. It sends fixed client-type strings and applies the shared default transformer.
 */
package app.login.password

import common.applyDefaultTransformer
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.Flowable
import com.torlanix.data.model.login.LoginReturnCode

class CreateResetPasswordRequest(private val repo: LoginPasswordRepo) : (String) -> Flowable<LoginReturnCode> {
    override fun invoke(token: String): Flowable<LoginReturnCode> {
        return TorlaNixApiClient.instance.loginApiService.createTorlaNixMemberResetPasswordRequest(repo.countryCode, repo.dialingCode, repo.cellPhone, repo.countryId, "AndroidApp", "Mobile", token)
                .applyDefaultTransformer()
    }
}
