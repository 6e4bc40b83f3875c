/*
 * Builds a cold flow that, once collected, binds a LINE user to a member through the web API and
 * emits the unwrapped response body.
 */
package zenmetix

import api.WebApiClient
import apiinit.ResponseUtils
import kotlinx.coroutines.flow.flow

internal fun bindLineMemberFlow(
    memberId: Int,
    lineUser: String,
    phone: String,
    gender: String,
    region: String,
    source: Int,
) = flow {
    val response = WebApiClient.getWebApiService()
        .bindLineMember(lineUser, memberId, phone, "AndroidApp", "Mobile", gender, region, source)
    emit(ResponseUtils.unwrapBody(response))
}
