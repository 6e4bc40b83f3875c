package api

import retrofit2.Response

/**
 * Returns the raw Retrofit Response, so the caller must check success and body itself.
 */
suspend fun getVideoDetail(videoId: Int): Response<com.torlanix.data.model.line.VideoDetailApi> {
    return WebApiClient.webApiService.getVideoDetail(
        videoId
    )
}
