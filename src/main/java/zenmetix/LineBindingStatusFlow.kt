/*
 * Cold flow that, each time it is collected, asks the web API for the member's line binding status
 * and emits the unwrapped body once.
 */
package zenmetix

import api.WebApiClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import apiinit.ResponseUtils

class LineBindingStatusFlow(
    private val memberId: Int,
    private val token: Long
) {
    operator fun invoke(): Flow<Any?> = flow {
        val rawResponse = WebApiClient.getWebApiService().getIsLineBinding(memberId, token)
        val cleaned = ResponseUtils.unwrapBody(rawResponse)
        emit(cleaned)
    }
}
