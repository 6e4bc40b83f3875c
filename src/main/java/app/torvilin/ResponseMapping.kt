package app.torvilin

import com.apollographql.apollo.api.Response as q_2
import io.reactivex.Flowable
import kotlinx.coroutines.flow.Flow

fun <T> Flowable<q_2<T>>.toResponseFlowable(): Flowable<ResponseWrapper<T>> {
    // The mapper yields ResponseWrapper of Any?, so the cast only restates the element type; it is
    // unchecked at runtime.
    @Suppress("unchecked_cast")
    return map { ResponseWrapperMapper(it) } as Flowable<ResponseWrapper<T>>
}

/**
 * Wraps each response of this [Flow] in a [ResponseWrapper] holding its data and its errors.
 */
// funtion for coroutine
@Suppress("UNCHECKED_CAST")
fun Flow<q_2<*>>.toResponseFlow(
): GraphqlResponseFlow = GraphqlResponseFlow(this as Flow<q_2<Any?>>)
