package sidebar2

/**
 * Copies the non-null fields of a SidebarDataProvider into one shared SidebarData
 * instance, so values from earlier conversions are kept when a later one lacks them.
 */
object SidebarDataConverter {

    /**
     * One instance is reused for every call; callers all receive this same object, and its fields
     * persist between conversions.
     */
    @JvmField
    val emptyData = SidebarData()

    fun toSidebarData(provider: SidebarDataProvider): SidebarData {
        // No copy is made, so writing to result changes data already handed to earlier callers.
        val result = emptyData
        // Only non-null values overwrite, so a field set once can never be cleared back to null
        // through this converter.
        if (provider.attributes != null) {
            result.attributes = provider.attributes 
        }
        if (provider.couponList != null) {
            result.couponList = provider.couponList 
        }
        if (provider.ecoupons != null) {
            result.ecoupons = provider.ecoupons
        }
        if (provider.categories != null) {
            result.categories = provider.categories 
        }
        if (provider.promotions != null) {
            result.promotions = provider.promotions 
        }
        if (provider.activities != null) {
            result.activities = provider.activities 
        }
        if (provider.refereeEnabled != null) {
            result.refereeEnabled = provider.refereeEnabled 
        }
        if (provider.rewardPoints != null) {
            result.rewardPoints = provider.rewardPoints 
        }
        return result
    }
}
