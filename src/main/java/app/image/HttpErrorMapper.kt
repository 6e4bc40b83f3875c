@file:JvmName("HttpErrorMapperKt")

package app.image

import app.event2.LoggerApiErrorEvent
import retrofit2.HttpException

/**
 * Converts a raw Retrofit [HttpException] and the application-level [errorMessage] into a
 * structured [LoggerApiErrorEvent].
 */
fun HttpException.toApiError(errorMessage: String?): LoggerApiErrorEvent =
    LoggerApiErrorEvent(
        responseStatus = response()?.raw()?.code ?: 0,
        url = response()?.raw()?.request?.url.toString(),
        method = response()?.raw()?.request?.method ?: "",
        responseBody = response()?.errorBody()?.string() ?: "",
        errorCode = errorMessage ?: "",
    )

/**
 * Static entry points for callers that write `HttpErrorMapper.toApiError(exception, message)`.
 */
object HttpErrorMapper {

    @JvmStatic
    fun toApiError(exception: HttpException, errorMessage: String?): LoggerApiErrorEvent =
        exception.toApiError(errorMessage)

    @JvmStatic
    fun toErrorData(exception: HttpException, errorMessage: String?): LoggerApiErrorEvent =
        exception.toApiError(errorMessage)
}
