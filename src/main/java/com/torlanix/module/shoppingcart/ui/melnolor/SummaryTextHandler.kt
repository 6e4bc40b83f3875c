/*
 * Copies the receiver's name, phone and address from a ReceiverInfo event into the popup's three
 * recipient text views.
 */
package com.torlanix.module.shoppingcart.ui.melnolor

class SummaryTextHandler(private val popup: MelnoLorOrderInfoPopup) :
    (MelnoLorViewModel.ReceiverInfo) -> Unit {
    override fun invoke(event: MelnoLorViewModel.ReceiverInfo) {
        popup.binding.recipientName.text = event.name
        popup.binding.recipientPhone.text = event.phone
        popup.binding.recipientAddress.text = event.address
    }
}
