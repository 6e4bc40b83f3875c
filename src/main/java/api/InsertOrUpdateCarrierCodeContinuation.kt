/*
 * Sends a member's carrier code to the web API and returns the unwrapped root result.
 */
package api

import apiinit.unwrapBody
import com.torlanix.data.model.brivanor.InsertOrUpdateCarrierCodeRoot

suspend fun insertOrUpdateCarrierCode(memberId: Int, carrierCode: String): InsertOrUpdateCarrierCodeRoot {
    return unwrapBody(WebApiClient.webApiService.insertOrUpdateCarrierCode(
        memberId, carrierCode
    ))
}
