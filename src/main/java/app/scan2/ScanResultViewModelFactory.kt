/*
 * Builds ScanResultViewModel instances with the given repo for a ViewModelProvider; a class that
 * is neither ScanResultViewModel nor a supertype of it throws IllegalArgumentException.
 */
package app.scan2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ScanResultViewModelFactory(
    val repo: ScanStability,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(ScanResultViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return ScanResultViewModel(repo) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
