/*
 * Requests member info and returns the response as is, without unwrapBody.
 */
package api

suspend fun fetchMemberInfoCall(memberId: Int) = WebApiClient.webApiService.getMemberInfo(memberId)
