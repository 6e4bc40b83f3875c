/*
 * Lets each footer row holder fill its views from one wrapper.
 */
package loyaltypoint

import app.ui.listeners.LoyaltyPointFooterDataWrapper

interface LoyaltyPointBinder {

    fun bind(data: LoyaltyPointFooterDataWrapper)
}
