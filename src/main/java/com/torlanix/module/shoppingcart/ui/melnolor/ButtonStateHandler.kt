package com.torlanix.module.shoppingcart.ui.melnolor

class ButtonStateHandler(private val popup: MelnoLorOrderInfoPopup) :
    (MelnoLorViewModel.ButtonClickableStatus) -> Unit {
    override fun invoke(event: MelnoLorViewModel.ButtonClickableStatus) {
        // The checkout button (confirmCheckoutBtn) follows the server's checkoutButtonStatus; the
        // order list button (confirmBtn) follows confirmButtonStatus.
        popup.binding.editOrderBtn.isClickable = event.editButtonStatus
        popup.binding.confirmBtn.isClickable = event.confirmButtonStatus
        popup.binding.confirmCheckoutBtn.isClickable = event.checkoutButtonStatus
    }
}
