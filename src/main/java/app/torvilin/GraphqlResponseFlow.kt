/*
 * Adapts a flow of Apollo responses into a flow of ResponseWrapper. Each response is wrapped as it
 * is collected.
 */
package app.torvilin

import com.apollographql.apollo.api.Response as q_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GraphqlResponseFlow(private val source: Flow<q_2<Any?>>) : Flow<ResponseWrapper<Any?>> {

    override suspend fun collect(collector: FlowCollector<ResponseWrapper<Any?>>) {
        source.collect(GraphqlResponseCollector(collector))
    }

    private class GraphqlResponseCollector(
        private val collector: FlowCollector<ResponseWrapper<Any?>>
    ) : FlowCollector<q_2<Any?>> {

        override suspend fun emit(value: q_2<Any?>) {
            // Null errors become an empty list, so downstream code can call isNotEmpty without a
            // null check.
            collector.emit(
                ResponseWrapper(
                    data = value.data,
                    errors = value.errors.orEmpty()
                )
            )
        }
    }
}
