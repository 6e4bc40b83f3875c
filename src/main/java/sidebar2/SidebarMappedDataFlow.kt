package sidebar2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Converts every SidebarDataImpl of the upstream flow to SidebarData.
 */
class SidebarMappedDataFlow(private val upstream: SidebarDataFlow) : Flow<SidebarData> {

    override suspend fun collect(collector: FlowCollector<SidebarData>) {
        upstream.collect(SidebarMappedDataFlowCollector(downstream = collector))
    }

    /**
     * Collector that converts each SidebarDataImpl with SidebarDataConverter
     * and emits the resulting SidebarData downstream.
     */
    private class SidebarMappedDataFlowCollector(
        private val downstream: FlowCollector<SidebarData>
    ) : FlowCollector<MemberApiService> {

        override suspend fun emit(value: MemberApiService) {
            // Each emission is a new SidebarData holding the non-null fields of this value.
            val converted = SidebarDataConverter.toSidebarData(value)
            downstream.emit(converted)
        }
    }
}
