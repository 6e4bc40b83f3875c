/*
 * Fetches member info from the web API and passes the response through ResponseUtils.unwrapBody.
 */
package api

import apiinit.ResponseUtils

suspend fun getMemberInfo() = ResponseUtils.unwrapBody(WebApiClient.getWebApiService().getMemberInfo())
