package sidebar2

import com.torlanix.graphql.api.sidebar.Android_getSidebarQuery

/**
 * Maps the sidebar GraphQL query data to a SidebarDataImpl.
 */
object SidebarDataMapper : Function1<Android_getSidebarQuery.Data, MemberApiService> {
    override fun invoke(data: Android_getSidebarQuery.Data): MemberApiService {
        // Missing cytero, activity and reward point lists become empty lists, while the other
        // fields pass through as they are, possibly null.
        return MemberApiService(
            MemberApiService.Builder()
                .setCmsSidebarInfo(data.cmsSidebarInfo)
                .setCouponList(data.couponList)
                .setShopCyteRoLists(data.shopCyteRoList?.toList().orEmpty())
                .setShopCategoryListV2(data.shopCategoryListV2)
                .setShopIntroduction(data.shopIntroduction)
                .setActivityLists(data.activityList?.filterNotNull().orEmpty())
                .setRewardPointLists(data.rewardPointList?.filterNotNull().orEmpty())
        ).apply {
            // populate receives false here, whereas SidebarDataFlow passes its enabled value.
            populate(false)
        }
    }
}
