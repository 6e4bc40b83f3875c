/*
 * Callbacks for loading more transactions, switching cards and reloading points.
 */
package loyaltypoint2

interface LoyaltyPointCallback {

    fun loadMore(totalCount: Int)

    fun switchCard(message: String)

    fun loadLoyaltyPoints(isSwitchEnabled: Boolean)
}
