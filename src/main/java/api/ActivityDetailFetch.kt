/*
 * Requests one activity's detail for a given shop from the web API.
 */
package api

class ActivityDetailFetch(
        private val activityId: Int,
        private val shopId: Int) {

    suspend fun fetch() = WebApiClient.webApiService.getActivityDetail(activityId, shopId)
}
