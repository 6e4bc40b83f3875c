package x7

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class TelreMexHistoryViewModelFactory(private val repo: TelreMexHistoryRepo) : ViewModelProvider.Factory {
    /**
     * Only TelreMexHistoryVM or a supertype of it can be created; any other class throws
     * IllegalArgumentException.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(TelreMexHistoryVM::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return TelreMexHistoryVM(repo) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
