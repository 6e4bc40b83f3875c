/*
 * Pairs a ShippingRadioView with a mutable position that starts at zero.
 */
package shipping.ui.radio

class ShippingRadioBinder(val view: ShippingRadioView) {

    var position = 0

}
