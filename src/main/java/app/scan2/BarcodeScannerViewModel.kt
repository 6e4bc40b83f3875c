package app.scan2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import event.ScanEvent
import com.torlanix.data.model.scan.standard.ScanResultData
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class BarcodeScannerViewModel(val repo: ScanStability) : ViewModel() {
    sealed interface ScanStatus {
        // 系統忙碌中, 請再試一次
        data object SystemBusy : ScanStatus
        // 尚無對應商品 , 請再試一次
        data object NoProduct : ScanStatus
    }

    val stateLiveData = MutableLiveData<ScanEvent>()
    val loading = MutableStateFlow(false)
    val statusEvents = MutableSharedFlow<ScanStatus>()
    val resultEvents = MutableSharedFlow<ScanResultData>()
    /**
     * Same flow as resultEvents, exposed under a second name.
     */
    val results = resultEvents

    /**
     * Looks up the standard scan result of a barcode in the given language; the result or the
     * failure status comes out of resultEvents/statusEvents.
     */
    fun fetchScanResult(barcode: String, lang: String) {
        viewModelScope.launch {
            FetchStandardScanResultJob(true, this@BarcodeScannerViewModel, barcode, lang)()
        }
    }
}
