/*
 * Callbacks for three click targets on a shipping radio row; two of them also receive that row's
 * shipping item.
 */
package shipping.ui.radio

import app.shoppingcart.checkout.ShippingTypeItem

interface OnCheckRadioClickListener {
    fun onPrimaryClick(position: Int)
    fun onSecondaryClick(position: Int, shippingInfo: ShippingTypeItem)
    fun onTertiaryClick(position: Int, shippingInfo: ShippingTypeItem)
}
