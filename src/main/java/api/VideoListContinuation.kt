/*
 * Returns a seller's paged video list as a raw Retrofit Response, without unwrapping.
 */
package api

import retrofit2.Response

suspend fun getVideoList(sellerId: Int, pageIndex: Int, pageSize: Int): Response<com.torlanix.data.model.infomodule.videolist.VideoModule> {
    return WebApiClient.webApiService.getVideoList(
        sellerId, pageIndex, pageSize
    )
}
