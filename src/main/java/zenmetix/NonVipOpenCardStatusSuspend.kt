/*
 * Fetches the non-VIP open-card present status for a member and phone number, unwraps the response
 * body and emits it.
 */
package zenmetix

import api.WebApiClient
import apiinit.ResponseUtils
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Any?>.loadNonVipOpenCardStatus(memberId: Int, cellPhone: String) {
    val response = WebApiClient.getWebApiService().getNonVIPOpenCardPresentStatus(memberId, cellPhone)
    val result = ResponseUtils.unwrapBody(response)
    emit(result)
}
