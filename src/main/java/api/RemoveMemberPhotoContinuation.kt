package api

import apiinit.unwrapBody

/**
 * Returns WebApi<String>; photoId is passed through to the service unchanged.
 */
suspend fun removeMemberPhoto(photoId: Int): WebApi<String> {
    return unwrapBody(WebApiClient.webApiService.removeMemberPhoto(
        photoId
    ))
}
