/*
 * Maps one ML Kit Barcode to a ScanEvent and posts it to the view model's stateLiveData.
 * BarcodeScannerActivity hands this function to the camera controller as its result callback.
 */
package com.torlanix.scan

import com.google.mlkit.vision.barcode.common.Barcode
import com.torlanix.base.config.ConfigManager
import app.config2.StoreVariant
import event.ScanEvent
import app.scan2.BarcodeScannerViewModel

internal class ProcessBarcodeFunction(
    private val viewModel: BarcodeScannerViewModel,
) : (Barcode) -> Unit {
    override fun invoke(barcode: Barcode) {
        // A null rawValue makes result null, which is handled at the end.
        val result = barcode.rawValue?.let {
            when (barcode.valueType) {
                Barcode.TYPE_URL -> {
                    ScanEvent.Url(it)
                }
                // A '0' is prefixed to UPC-A product codes, so the 12-digit value 036000291452 is
                // posted as the 13-digit text 0036000291452.
                Barcode.TYPE_PRODUCT -> {
                    // UPC-A values get a leading '0'
                    val text = if (barcode.format == Barcode.FORMAT_UPC_A) {
                        "0$it"
                    } else {
                        it
                    }
                    ScanEvent.Text(text)
                }
                Barcode.TYPE_TEXT -> {
                    // Under StoreVariant.Poya, plain text is treated like an unsupported type.
                    if (ConfigManager.storeVariant == StoreVariant.Poya) {
                        ScanEvent.Ignore
                    } else {
                        ScanEvent.Text(it)
                    }
                }
                else -> {
                    ScanEvent.Ignore
                }
            }
        }
        // Ignore is posted for missing raw values too, so each barcode yields exactly one event.
        // postValue hands the value to the main thread, so the caller's thread does not matter.
        result?.let {
            viewModel.stateLiveData.postValue(it)
        } ?: viewModel.stateLiveData.postValue(ScanEvent.Ignore)
    }
}
