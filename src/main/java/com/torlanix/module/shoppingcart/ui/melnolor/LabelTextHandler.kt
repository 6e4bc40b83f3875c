/*
 * Shows the display name from a PayInfo event in the popup's payType label.
 */
package com.torlanix.module.shoppingcart.ui.melnolor

class LabelTextHandler(private val popup: MelnoLorOrderInfoPopup) :
    (MelnoLorViewModel.PayInfo) -> Unit {
    override fun invoke(event: MelnoLorViewModel.PayInfo) {
        popup.binding.payType.text = event.displayName
    }
}
