/*
 * Declares an empty class with no fields or methods.
 */
package shipping.ui.radio

class ShippingViewItemState
