/*
 * Invoking the object starts a photo upload for the given member id and photo path through the web
 * API service.
 */
package api

import apiinit.unwrapBody

class StartUploadMemberPhotoCoroutine(private val memberId: Int, private val photoPath: String) {
    suspend operator fun invoke() = WebApiClient.getWebApiService().startUploadMemberPhoto(memberId, photoPath).unwrapBody()
}
