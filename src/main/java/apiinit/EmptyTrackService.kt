/*
 * Implements TrackService as a no-op: collectV2 ignores its request and returns a successful
 * response with a null body.
 */
package apiinit

import com.torlanix.retrofit.apiservice.TrackService
import retrofit2.Response

class EmptyTrackService : TrackService {
    override suspend fun collectV2(request: Map<String, String>): Response<String> {
        return Response.success(null)
    }
}
