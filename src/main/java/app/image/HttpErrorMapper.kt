@file:JvmName("HttpErrorMapper")

package app.image

import app.event2.LoggerApiErrorEvent
import retrofit2.HttpException

/**
 * Converts a raw Retrofit [HttpException] and the application-level [errorMessage] into a
 * structured [LoggerApiErrorEvent].
 */
fun HttpException.toApiError(errorMessage: String?): LoggerApiErrorEvent =
    LoggerApiErrorEvent(
        code = response()?.raw()?.code() ?: 0,
        url = response()?.raw()?.request()?.url().toString(),
        method = response()?.raw()?.request()?.method() ?: "",
        rawData = response()?.errorBody()?.string() ?: "",
        errorMessage = errorMessage ?: "",
    )
