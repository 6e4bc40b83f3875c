/*
 * Wraps the birthday present status request for one zone and year-month in a cold flow. Each
 * collection sends a new request and emits the unwrapped body once, typed only as Any?.
 */
package zenmetix

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import apiinit.ResponseUtils
import api.WebApiClient

class BirthdayPresentStatusFlow(
    private val zoneId: Int,
    private val yearMonth: String
) {
    fun flow(): Flow<Any?> = flow {
        val response = WebApiClient.getWebApiService().getBirthdayPresentStatus(zoneId, yearMonth)
        val statusWrapper = ResponseUtils.unwrapBody(response)
        emit(statusWrapper)
    }
}
