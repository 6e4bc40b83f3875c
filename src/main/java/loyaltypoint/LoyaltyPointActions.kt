package loyaltypoint

import app.ui.listeners.LoyaltyPointFooterDataWrapper
import java.math.BigDecimal

interface LoyaltyPointActions {

    /**
     * Represent user state for using loyalty point or not.
     */
    fun onRedeemToggled(isChecked: Boolean, pointsToBeUsed: BigDecimal, discountPrice: BigDecimal)

    /**
     * Called when a footer row is chosen; the row's wrapper is passed whole so the receiver can
     * read its display type.
     */
    fun onItemSelected(data: LoyaltyPointFooterDataWrapper)

    fun copyText(text: String)
}
