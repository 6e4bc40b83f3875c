/*
 * Looks up a scan code for a shop and unwraps the response.
 */
package api

import apiinit.unwrapBody

suspend fun scanResultCall(shopId: Int, scanCode: String) =
        WebApiClient.webApiService.getPoyaScanResult(shopId, scanCode).unwrapBody()
