/*
 * Cold flow: each collection calls the service and emits the unwrapped body once.
 */
package zenmetix

import apiinit.ResponseUtils
import api.WebApiClient
import kotlinx.coroutines.flow.flow

fun getOpenCardPresentStatus(memberId: Int, position: String) = flow {
    emit(ResponseUtils.unwrapBody(WebApiClient.getWebApiService().getOpenCardPresentStatus(memberId, position)))
}
