/*
 * Converts an Apollo response to a ResponseWrapper, turning null errors into an empty list.
 */
package app.torvilin

import com.apollographql.apollo.api.Response as q_2

object ResponseWrapperMapper : (q_2<*>) -> ResponseWrapper<Any?> {
    override fun invoke(item: q_2<*>): ResponseWrapper<Any?> {
        return ResponseWrapper(
            data = item.data,
            errors = item.errors.orEmpty()
        )
    }
}
