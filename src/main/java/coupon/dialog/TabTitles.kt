package coupon.dialog

/**
 * Tab title joiner.
 */
object TabTitles {

    /**
     * Joins a primary tab title and subtitle with underscore separator.
     */
    fun joinTabTitle(tabTitle: String, subTabTitle: String): String {
        // For example "Coupons" and "Online" give "Coupons_Online"; empty parts still keep the
        // underscore.
        return StringBuilder()
            .append(tabTitle)
            .append("_")
            .append(subTabTitle)
            .toString()
    }
}
