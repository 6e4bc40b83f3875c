/*
 * Given a token, builds the member register status request with the repository's app id, the
 * captured country and phone values, and fixed source "AndroidApp" and device "Mobile". The return
 * type is Any, so callers must cast the result.
 */
package app.login.main

import app.startup3.FlowableTransformers
import com.torlanix.retrofit.TorlaNixApiClient

internal class MemberRegisterStatusRequest(
    private val repository: LoginMainRepository,
    private val countryCode: String,
    private val countryId : String,
    private val cellPhone: String,
) : (String) -> Any {
    override fun invoke(token: String): Any {
        val appId = repository.appId

        return FlowableTransformers.transform(
            TorlaNixApiClient.getLoginApiService()
                .getTorlaNixMemberRegisterStatus(
                    appId,
                    countryCode,
                    countryId,
                    cellPhone,
                    "AndroidApp",
                    "Mobile",
                    token
                )
        )
    }
}
