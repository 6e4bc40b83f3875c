/*
 * Holds Compose state for one scan lookup; it starts as loading and empty, with no result and no
 * error.
 */
package app.scan2

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.torlanix.data.model.scan.poya.ScanResultData

class ScanResultViewModel(
    val repo: ScanStability
) : ViewModel() {
    val empty = mutableStateOf(true)
    val result = mutableStateOf<ScanResultData?>(null)
    val loading = mutableStateOf(true)
    val error = mutableStateOf(false)
}
