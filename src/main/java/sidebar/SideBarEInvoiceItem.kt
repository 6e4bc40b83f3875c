/*
 * A side bar entry that opens "EInvoiceCarrierDialog" with a bundle supplied by the caller. Its
 * title is read once from resources at construction.
 */
package sidebar

import android.os.Bundle
import app.resources.ResourceProviderHolder
import app.promotion.StringRes2

class SideBarEInvoiceItem(
    override val bundle: Bundle
) : SideBarItem {
    override val sideBarTitle: String =
        ResourceProviderHolder.getInstance().provider.context.getString(StringRes2.sidebar_e_invoice_carrier_title)

    override val navigateName: String
        get() = "EInvoiceCarrierDialog"

    /**
     * Initially null; every assignment stores "N" regardless of the value passed.
     */
    override var badge: String? = null
        set(value) {
            field = "N"
        }

    override val drawable: Int
        get() {
            return 0
        }

    /**
     * Fixed at false, and writes have no effect.
     */
    override var expend: Boolean
        get() = false
        set(value) {}

    override val nextList: List<SideBarItem>?
        get() {
            return null
        }

    override val customTrackingName: String
        get() {
            return ""
        }
}
