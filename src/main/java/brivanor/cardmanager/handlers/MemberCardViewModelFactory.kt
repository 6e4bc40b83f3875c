/*
 * Builds CardManagerViewModel from the repository held by the factory. Any other requested class
 * makes create throw.
 */
package brivanor.cardmanager.handlers

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torlanix.brivanor.v3.cardmanager.CardManagerViewModel

class MemberCardViewModelFactory(val repo: MemberCardManagerRepo) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a supertype of CardManagerViewModel, such as ViewModel
        // itself.
        if (modelClass.isAssignableFrom(CardManagerViewModel::class.java)) {
            return CardManagerViewModel(repo) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
    }
}
