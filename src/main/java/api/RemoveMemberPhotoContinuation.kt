package api

import apiinit.unwrapBody
import com.torlanix.data.model.brivanor.RemoveMemberPhotoData

/**
 * Returns the unwrapped RemoveMemberPhotoData; photoId is passed through to the service unchanged.
 */
suspend fun removeMemberPhoto(photoId: Int): RemoveMemberPhotoData {
    return unwrapBody(WebApiClient.webApiService.removeMemberPhoto(
        photoId
    ))
}
