package sidebar2

/**
 * Copies the non-null fields of a SidebarDataProvider into a new SidebarData, so a field the
 * provider lacks stays null and no value carries over from an earlier conversion.
 */
object SidebarDataConverter {

    /**
     * An empty SidebarData; toSidebarData does not use it, each call returns its own new object.
     */
    @JvmField
    val emptyData = SidebarData()

    fun toSidebarData(provider: SidebarDataProvider): SidebarData {
        val result = SidebarData()
        // Only non-null values are copied; the rest stay null ("not provided").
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
