package com.torlanix.module.shoppingcart.ui.melnolor

class ButtonStateHandler(private val popup: MelnoLorOrderInfoPopup) :
    (MelnoLorViewModel.ButtonClickableStatus) -> Unit {
    override fun invoke(event: MelnoLorViewModel.ButtonClickableStatus) {
        // Names differ between event and view: the checkout button follows confirmButtonStatus and
        // the double-check button follows checkoutButtonStatus.
        popup.binding.editOrderBtn.isClickable = event.editButtonStatus
        popup.binding.confirmBtn.isClickable = event.confirmButtonStatus
        popup.binding.confirmCheckoutBtn.isClickable = event.checkoutButtonStatus
    }
}
