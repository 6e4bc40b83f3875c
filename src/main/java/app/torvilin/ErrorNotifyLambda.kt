package app.torvilin

import com.apollographql.apollo.api.Error as g_2

/**
 * Maps a [ResponseWrapper] to its data.
 *
 * When the response has errors or no data, they are passed to [onError] first.
 * @param onError The callback to invoke with the errors and the data; when it is null, such a response fails with a [RuntimeException].
 */
class ErrorNotifyLambda(
    private val onError: ((List<g_2>, Any?) -> Unit)?
) : (ResponseWrapper<Any?>) -> Any {

    /**
     * Same rule as the flow collector: a callback that returns does not stop emission, so null
     * data then throws a NullPointerException.
     */
    override operator fun invoke(item: ResponseWrapper<Any?>): Any {
        val data = item.data
        if (item.errors.isNotEmpty() || data == null) {
            (onError ?: throw RuntimeException()).invoke(item.errors, data)
        }
        return data!!
    }
}
