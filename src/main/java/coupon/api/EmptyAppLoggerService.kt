/*
 * Logger that sends nothing and answers every log call with a successful Response holding a null
 * body.
 */
package coupon.api

import agatha.event.AgathaRequestBody
import com.torlanix.retrofit.apiservice.AppLoggerService
import retrofit2.Response

class EmptyAppLoggerService : AppLoggerService {
    override suspend fun log(body: AgathaRequestBody): Response<Any?> {
        return Response.success(null)
    }
}
