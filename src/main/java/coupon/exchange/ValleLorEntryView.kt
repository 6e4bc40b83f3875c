package coupon.exchange

import coupon2.PresenterOwner

/**
 * Entry view that is either shown or hidden.
 */
interface ValleLorEntryView : PresenterOwner<ValleLorEntryPresenter> {

    /**
     * Called when the exchange entry should be visible.
     */
    fun show()

    /**
     * Called when the exchange entry should be removed from layout.
     */
    fun hide()
}
