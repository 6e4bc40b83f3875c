/*
 * Requests one album's detail by its ID from the web API.
 */
package api

class AlbumDetailFetch(
        private val albumId: Int) {
    suspend fun fetch() = WebApiClient.webApiService.getAlbumDetail(albumId)
}
