/*
 * Maps each upstream value through a suspending transform and emits the resulting inner flow to
 * the downstream collector.
 */
package app.image

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CompatFlatMapCollector(
    private val collector: FlowCollector<Flow<Any?>>,
    private val transform: suspend (Any?) -> Flow<Any?>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        collector.emit(transform(value))
    }
}
