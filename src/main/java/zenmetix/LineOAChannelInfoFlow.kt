/*
 * Wraps a single LINE OA channel info request for a shop in a cold flow that emits the unwrapped
 * body.
 */
package zenmetix

import api.LoginApiProvider
import apiinit.ResponseUtils
import kotlinx.coroutines.flow.flow

internal fun lineOAChannelInfoFlow(
    shopId: Int,
) = flow {
    emit(ResponseUtils.unwrapBody(LoginApiProvider.getLoginApiService().getLineOAChannelInfo(shopId)))
}
