/*
 * Adapts an ErrorCallbackFlow into a Flow of MemberApiService: collecting it collects the upstream
 * through a private collector that casts each value to the sidebar query data, builds a
 * MemberApiService from its fields, calls populate with the enabled flag and emits the result.
 * Nothing runs until collect is called, and each collect starts its own upstream collection.
 */
package sidebar2

import app.torvilin.ErrorCallbackFlow
import com.torlanix.graphql.api.sidebar.Android_getSidebarQuery
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps every sidebar query result of the upstream flow to a SidebarDataImpl.
 */
class SidebarDataFlow(private val upstream: ErrorCallbackFlow) : Flow<MemberApiService> {
    /**
     * Computed on each read and always true, so populate receives true here, unlike
     * SidebarDataMapper, which passes false.
     */
    val enabled : Boolean
        get() = true

    override suspend fun collect(collector: FlowCollector<MemberApiService>) {
        upstream.collect(SidebarDataFlowCollector(downstream = collector, enabled = enabled))
    }

    /**
     * Collector that maps each SidebarQuery.Data, including the referee flag of the
     * remote config, to a SidebarDataImpl and emits it downstream.
     */
    private class SidebarDataFlowCollector(
        private val downstream: FlowCollector<MemberApiService>,
        private val enabled: Boolean
    ) : FlowCollector<Any?> {

        override suspend fun emit(value: Any?) {
            // Unchecked cast: an upstream value of any other type throws ClassCastException and
            // ends the collection.
            val data = value as Android_getSidebarQuery.Data
            val mapped = MemberApiService(
                MemberApiService.Builder()
                    .setCmsSidebarInfo(data.cmsSidebarInfo)
                    .setCouponList(data.couponList)
                    .setShopCyteRoLists(data.shopCyteRoList?.toList().orEmpty())
                    .setShopCategoryListV2(data.shopCategoryListV2)
                    .setShopIntroduction(data.shopIntroduction)
                    .setActivityLists(data.activityList?.filterNotNull().orEmpty())
                    .setRefereeEnabled(data.remoteConfig?.asAndroidRemoteConfig?.isSidebarRefereeEnabled)
                    .setRewardPointLists(data.rewardPointList?.filterNotNull().orEmpty())
            ).apply {
                populate(enabled)
            }
            downstream.emit(mapped)
        }
    }
}
