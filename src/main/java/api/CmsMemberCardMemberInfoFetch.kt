/*
 * Fetches a member's card info by member id and returns the body that ResponseUtils.unwrapBody
 * gives back.
 */
package api

import apiinit.ResponseUtils

suspend fun CmsMemberCardMemberInfoFetch(memberId: Int): com.torlanix.data.model.brivanor.MemberInfoDataRoot =
    ResponseUtils.unwrapBody(
        WebApiClient.getWebApiService().getCmsMemberCardMemberInfo(memberId)
    )
