/*
 * Flattens sequentially: each inner flow it receives is fully collected into the downstream
 * collector before emit returns.
 */
package app.image

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class CompatFlattenCollector(
    private val collector: FlowCollector<Any?>,
) : FlowCollector<Flow<Any?>> {
    override suspend fun emit(value: Flow<Any?>) {
        collector.emitAll(value)
    }
}
