/*
 * Turns wrapped GraphQL responses into their data. A wrapper with errors or no data goes to
 * onError before its data is emitted.
 */
package app.torvilin

import com.apollographql.apollo.api.Error as g_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ErrorCallbackFlow(
    private val upstream: GraphqlResponseFlow,
    private val onError: ((List<g_2>, Any?) -> Unit)?
) : Flow<Any> {

    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(ErrorCallbackCollector(collector, onError))
    }

    private class ErrorCallbackCollector(
        private val collector: FlowCollector<Any>,
        private val onError: ((List<g_2>, Any?) -> Unit)?
    ) : FlowCollector<ResponseWrapper<Any?>> {

        override suspend fun emit(value: ResponseWrapper<Any?>) {
            val data = value.data
            // When onError is null, such a response throws a RuntimeException. When data is null,
            // the assertion below throws after the callback returns.
            if (value.errors.isNotEmpty() || data == null) {
                (onError ?: throw RuntimeException()).invoke(value.errors, data)
            }
            collector.emit(data!!)
        }
    }
}
