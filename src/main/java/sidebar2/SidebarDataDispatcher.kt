package sidebar2

/**
 * Hands newly loaded sidebar data to the callbacks. Each section is dispatched only once,
 * and every dispatched section increments [SidebarRepo.retryCount].
 *
 * @property state SidebarRepo instance holding the loading flags
 * @property callback SidebarCallbacks implementation for UI updates
 */
class SidebarDataDispatcher(
    private val state: SidebarRepo,
    private val callback: SidebarRepo.SidebarCallbacks
) : Function1<SidebarData, Unit> {

    /**
     * Each guarded block runs at most once while its flag stays set, so a second emission only
     * reaches sections whose flag is still false. Every block that runs raises retryCount, which
     * the failure handlers compare against requestCount.
     */
    override fun invoke(sidebarData: SidebarData) {
        if (!state.isCategoryLoaded) {
            state.isCategoryLoaded = true
            state.retryCount++
            sidebarData.attributes?.let { doneGettingCmsSidebarInfoAttributes ->
                callback.onAttributesLoaded(doneGettingCmsSidebarInfoAttributes)
            }
            // onCompleted fires here only if the activity flag was set by an earlier call; on a
            // first call that flag is set further down, so this check sees false.
            if (state.isActivityLoaded) {
                callback.onCompleted()
            }
        }
        if (!state.isRecommendLoaded) {
            state.isRecommendLoaded = true
            state.retryCount++
            sidebarData.promotions?.let { promotionList ->
                callback.onPromotionsLoaded(promotionList)
            }
        }
        // The cytero section is gated by isLoading, so once isLoading is already true ecoupons
        // are never dispatched.
        if (!state.isLoading) {
            state.isLoading = true
            state.retryCount++
            sidebarData.ecoupons?.let { cyteroDetailList ->
                callback.onECouponsLoaded(cyteroDetailList)
            }
        }
        if (!state.isCouponLoaded) {
            state.isCouponLoaded = true
            state.retryCount++
            sidebarData.couponList?.let { couponList ->
                callback.onCouponListLoaded(couponList)
            }
        }
        if (!state.isRefreshing) {
            state.isRefreshing = true
            state.retryCount++
            sidebarData.activities?.let { activityList ->
                callback.onActivitiesLoaded(activityList)
            }
        }
        // This block sets isActivityLoaded after the category block has already checked it.
        if (!state.isActivityLoaded) {
            state.isActivityLoaded = true
            state.retryCount++
            sidebarData.categories?.let { list ->
                callback.onCategoriesLoaded(list)
            }
        }
        if (!state.isPromotionLoaded) {
            state.isPromotionLoaded = true
            state.retryCount++
            sidebarData.rewardPoints?.let { list ->
                callback.onRewardPointsLoaded(list)
            }
        }
    }
}
