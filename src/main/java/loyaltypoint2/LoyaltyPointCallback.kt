package loyaltypoint2

/**
 * Receives the total count, messages and switch state from the loyalty point flow.
 */
interface LoyaltyPointCallback {

    fun showTotalCount(totalCount: Int)

    fun showMessage(message: String)

    fun setSwitchEnabled(isSwitchEnabled: Boolean)
}
