package app.scan2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ScanViewModelFactory(private val repository: ScanStability) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Also matches a requested supertype of ScanResultViewModel2, which then receives that
        // concrete instance.
        if (modelClass.isAssignableFrom(ScanResultViewModel2::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return ScanResultViewModel2(repository) as T
        }
        // Any other class is rejected rather than built with a default.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
