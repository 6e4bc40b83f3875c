package com.torlanix.brivanor.barcode.einvoicecarrier

import androidx.lifecycle.ViewModel
import app.einvoice.listeners.UpdateEInvoiceCarrierRepo
import app.livedata2.ObservableValue

class EInvoiceCarrierViewModel(val repo: UpdateEInvoiceCarrierRepo) : ViewModel() {

    /**
     * Each holder is created on first access and is kept for the whole lifetime of the view model.
     */
    val loadingLiveData: ObservableValue<Boolean> by lazy {
        ObservableValue<Boolean>()
    }

    val stateLiveData: ObservableValue<CarrierState> by lazy {
        ObservableValue<CarrierState>()
    }

    val messageLiveData: ObservableValue<String> by lazy {
        ObservableValue<String>()
    }
}
