package apiinit

import retrofit2.Response

/**
 * Response 處理工具
 */
object ResponseUtils {

    /**
     * A missing body is checked before the status, so an error response with no body throws
     * NullPointerException, not the code message.
     */
    @Throws(Exception::class, NullPointerException::class)
    fun <T> unwrapBody(response: Response<T>?): T {
        val body = response?.body() ?: throw NullPointerException()
        if (!response.isSuccessful) {
            throw Exception("Error: Code ${response.code()}")
        }
        return body
    }

    @Throws(Exception::class, NullPointerException::class)
    fun checkSuccessful(response: Response<*>) {
        if (!response.isSuccessful) {
            throw Exception("Error: Code ${response.code()}")
        }
    }
}

/**
 * Extension form of [ResponseUtils.unwrapBody], for `service.call().unwrapBody()` and the
 * `import apiinit.unwrapBody` callers.
 */
@Throws(Exception::class, NullPointerException::class)
fun <T> Response<T>?.unwrapBody(): T = ResponseUtils.unwrapBody(this)

/** Call form of the same, for the `unwrapBody(service.call())` callers. */
@JvmName("unwrapResponseBody")
@Throws(Exception::class, NullPointerException::class)
fun <T> unwrapBody(response: Response<T>?): T = ResponseUtils.unwrapBody(response)
