/*
 * Builds InviteCodeRecordViewModel with a new InviteCodeRecordRepo over the given context, because
 * the ViewModel has no no-argument constructor.
 */
package dalravex

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class InviteCodeRecordViewModelFactory(private val context: Context) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any other requested class throws IllegalArgumentException naming it.
        if (modelClass.isAssignableFrom(InviteCodeRecordViewModel::class.java)) {
            return InviteCodeRecordViewModel(InviteCodeRecordRepo(context)) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
    }

}
