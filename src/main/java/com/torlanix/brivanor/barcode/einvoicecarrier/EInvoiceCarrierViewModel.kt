/*
 * Holds the loading, outcome and carrier-code values that the carrier dialog observes, and starts
 * the save of a code. The save runs in viewModelScope, so it is cancelled when this view model is
 * cleared. The save coroutine is given this view model itself along with the code.
 */
package com.torlanix.brivanor.barcode.einvoicecarrier

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.einvoice.listeners.updateCarrierCodeCoroutine
import kotlinx.coroutines.launch
import app.einvoice.listeners.UpdateEInvoiceCarrierRepo
import app.livedata2.ObservableValue

class EInvoiceCarrierViewModel(val repo: UpdateEInvoiceCarrierRepo) : ViewModel() {

    val loadingLiveData: ObservableValue<Boolean> by lazy {
        ObservableValue<Boolean>()
    }

    val stateLiveData: ObservableValue<CarrierState> by lazy {
        ObservableValue<CarrierState>()
    }

    val messageLiveData: ObservableValue<String> by lazy {
        ObservableValue<String>()
    }

    /**
     * Saves the carrier code; loading shows until the save ends, and its outcome is posted to
     * stateLiveData.
     */
    fun updateEInvoiceCarrier(carrierCode: String) {
        // Loading is posted before the coroutine is launched, so the busy state is set before any
        // save work begins.
        loadingLiveData.postValue(true)
        viewModelScope.launch {
            updateCarrierCodeCoroutine(true, this@EInvoiceCarrierViewModel, carrierCode)
        }
    }
}
