package app.torvilin

import com.apollographql.apollo.api.Error as g_2
import com.apollographql.apollo.api.Response as q_2
import io.reactivex.Flowable

/**
 * Returns the data of this response; when the response has errors, they are passed with the data to [onError] first.
 *
 * @throws [NullPointerException] if this response or its data is null.
 */
fun <T> q_2<T>?.unwrapWithErrors(
    onError: ((List<g_2>, T) -> Unit)?
): T {
    if (this != null) {
        // Null data throws before the error check, so the callback never sees a null value.
        val value: T = this.data ?: throw NullPointerException()
        // Errors are read as an empty list when absent, so the callback always gets a non-null
        // list.
        if (this.hasErrors()) {
            (onError ?: throw RuntimeException())
                .invoke(this.errors.orEmpty(), value)
        }
        return value
    }
    throw NullPointerException()
}

fun GraphqlResponseFlow.toErrorFlow(
    onError: ((List<g_2>, Any?) -> Unit)?
): ErrorCallbackFlow {
    return ErrorCallbackFlow(this, onError)
}

/**
 * Maps each [ResponseWrapper] of this [Flowable] to its data.
 *
 * A response with errors or without data fails with a [RuntimeException].
 */
// funtion for Rx2
fun Flowable<ResponseWrapper<Any?>>.mapErrorCallbacks(): Flowable<Any> {
    // With a null callback any error or missing data throws, failing the stream.
    return map<Any>(ErrorNotifyLambda(onError = null))
}

/**
 * Typed form of [mapErrorCallbacks]: maps each [ResponseWrapper] to its data, failing the stream
 * with a [RuntimeException] when the response has errors or no data.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Flowable<ResponseWrapper<T>>.handleResponse(): Flowable<T> {
    val unwrap = ErrorNotifyLambda(onError = null)
    return map { unwrap(it as ResponseWrapper<Any?>) as T }
}
