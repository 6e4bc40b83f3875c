package app.graphqlinput

import com.apollographql.apollo.api.Input

/**
 * Wraps values as GraphQL query inputs: [optional] leaves a null value out of the request, [of]
 * always sends the value, null included.
 */
object GraphQlInputFactory {

    @JvmStatic
    fun <T> optional(value: T?): Input<T> = Input.optional(value)

    @JvmStatic
    fun <T> of(value: T?): Input<T> = Input.fromNullable(value)
}
