/*
 * Returns the raw Retrofit Response for one video's detail, not unwrapped.
 */
package api

import retrofit2.Response

suspend fun getVideoDetail(videoId: Int): Response<com.torlanix.data.model.infomodule.videodetailv2.InfoModuleVideoDetail> {
    return WebApiClient.webApiService.getVideoDetail(
        videoId
    )
}
