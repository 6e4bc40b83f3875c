/*
 * Function object that takes a token and builds the member registration request. It sends the
 * captured country code, country id and phone number plus the repository's app id, and the
 * Flowable is passed through FlowableTransformers.transform.
 */
package app.login.main

import app.startup3.FlowableTransformers
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.data.model.login.LoginReturnCode
import io.reactivex.Flowable

class MemberRegisterRequestFunction(
    private val countryCode: String,
    private val countryId: Int,
    private val cellPhone: String,
    private val memberRepo: LoginMainRepository
) : (String) -> Flowable<LoginReturnCode> {
    override fun invoke(token: String): Flowable<LoginReturnCode> {
        return FlowableTransformers.transform(
            TorlaNixApiClient.getLoginApiService()
                .createTorlaNixMemberRegisterRequest(
                    countryCode,
                    countryId,
                    cellPhone,
                    memberRepo.appId,
                    token
                )
        )
    }
}
