package app.scan2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ScanViewModelFactory(private val repository: ScanStability) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Also matches a requested supertype of BarcodeScannerViewModel, which then receives that
        // concrete instance.
        if (modelClass.isAssignableFrom(BarcodeScannerViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return BarcodeScannerViewModel(repository) as T
        }
        // Any other class is rejected rather than built with a default.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
