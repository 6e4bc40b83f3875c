/*
 * When invoked with no arguments, sets the footer's sheet icon text to the up-chevron glyph.
 */
package cart.footer

import app.promotion.StringRes2

class ChevronUpAction(private val overseaShippingListItemView: ShippingFooter) : () -> Unit {

    override fun invoke() {
        overseaShippingListItemView.overseasOpenSheetIcon
            .setText(StringRes2.ico_chevron_up)
    }
}
