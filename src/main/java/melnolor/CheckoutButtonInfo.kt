/*
 * Pairs the checkout button's enabled flag with its disabled-state message.
 */
package melnolor

data class CheckoutButtonInfo(
    val isEnable: Boolean,
    val disableMessage: String
)
