package brivanor.cardmanager.handlers

/**
 * The unbind-success popup event of the card manager (the card that was unbound); the same event
 * as [ShowMemberCardUnbindSuccessPopup], under the name its popup handler uses.
 */
typealias ShowUnbindSuccessPopupEvent = ShowMemberCardUnbindSuccessPopup
