/*
 * Creates EInvoiceCarrierViewModel instances for ViewModelProvider, giving each the shared repo;
 * any other requested class throws IllegalArgumentException.
 */
package app.einvoice.listeners

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torlanix.brivanor.barcode.einvoicecarrier.EInvoiceCarrierViewModel

internal class UpdateEInvoiceCarrierViewModelFactory(private val repo: UpdateEInvoiceCarrierRepo) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(EInvoiceCarrierViewModel::class.java)) {
            // The unchecked cast holds because the isAssignableFrom test has just passed.
            @Suppress("UNCHECKED_CAST")
            return EInvoiceCarrierViewModel(repo = repo) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
