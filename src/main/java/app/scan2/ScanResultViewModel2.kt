package app.scan2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import event.ScanEvent
import com.torlanix.data.model.scan.standard.ScanResultData
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class ScanResultViewModel2(val repo: ScanStability) : ViewModel() {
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
}
