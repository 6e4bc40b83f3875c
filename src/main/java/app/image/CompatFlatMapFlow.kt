/*
 * Turns an upstream flow into a flow of flows: each collection runs upstream through
 * CompatFlatMapCollector, emitting one transformed flow per element.
 */
package app.image

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CompatFlatMapFlow(
    private val upstream: Flow<*>,
    private val transform: suspend (Any?) -> Flow<Any?>,
) : Flow<Flow<Any?>> {
    override suspend fun collect(collector: FlowCollector<Flow<Any?>>) {
        upstream.collect(CompatFlatMapCollector(collector, transform))
    }
}
