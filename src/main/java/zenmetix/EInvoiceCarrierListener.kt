/*
 * Reacts to a submitted e-invoice carrier code by setting the fragment's layout flag and then
 * rebuilding its dashboard list.
 */
package zenmetix

import com.torlanix.brivanor.barcode.einvoicecarrier.UpdateEInvoiceCarrierDialog
import com.torlanix.brivanor.v3.BrivaNorFragmentV3

internal class EInvoiceCarrierListener(
    private val fragment: BrivaNorFragmentV3,
) : UpdateEInvoiceCarrierDialog.CarrierSubmitListener {
    override fun onSubmit(code: String) {
        // An empty code turns the new layout off, and any non-empty code turns it on.
        fragment.useNewLayout = code.isNotEmpty()
        fragment.buildDashboardList()
    }
}
