/*
 * Invoking the object submits the stored point transfer request body to the web API service and
 * returns the result of unwrapBody on the reply.
 */
package api

import apiinit.unwrapBody
import com.torlanix.data.model.brivanor.TransferPointRequestBody

class TransferPointCoroutine(private val requestBody: TransferPointRequestBody) {
    suspend operator fun invoke() = WebApiClient.getWebApiService().transferPoint(requestBody).unwrapBody()
}
