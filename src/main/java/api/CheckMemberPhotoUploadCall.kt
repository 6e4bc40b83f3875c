/*
 * Runs the member photo-upload check and returns its result through unwrapBody.
 */
package api

import apiinit.unwrapBody

suspend fun checkMemberPhotoUploadCall(memberId: Int) = WebApiClient.webApiService.checkMemberPhotoUpload(memberId).unwrapBody()
