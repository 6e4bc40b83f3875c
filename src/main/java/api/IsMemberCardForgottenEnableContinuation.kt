/*
 * Queries the web API once per shop for the forgotten-member-card setting and returns the
 * unwrapped body.
 */
package api

import apiinit.ResponseUtils

suspend fun isMemberCardForgottenEnable(shopId: Int) = ResponseUtils.unwrapBody(WebApiClient.getWebApiService().getIsMemberCardForgottenEnable(shopId))
