/*
 * Requests one page of a shop's album list, sized by pageSize, from the web API.
 */
package api

class AlbumListFetch(
        private val shopId: Int,
        private val pageIndex: Int,
        private val pageSize: Int
) {
    suspend fun fetch() = WebApiClient.webApiService.getAlbumList(shopId, pageIndex, pageSize)
}
