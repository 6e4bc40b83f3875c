/*
 * Collects a flow of flows into one collector, draining each inner flow in order via
 * CompatFlattenCollector.
 */
package app.image

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CompatFlattenConcatLambda(
    private val flow: Flow<Flow<Any?>>,
) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        CompatFlattenCollector(collector).let { flow.collect(it) }
    }
}
