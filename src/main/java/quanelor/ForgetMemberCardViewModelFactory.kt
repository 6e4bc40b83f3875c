/*
 * Builds ForgetMemberCardViewModel with the given repository for ViewModelProvider, because that
 * view model needs a constructor argument.
 */
package quanelor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torlanix.brivanor.v3.cardmanager.quanelor.ForgetMemberCardViewModel
import brivanor.cardmanager.handlers.MemberCardManagerRepo

class ForgetMemberCardViewModelFactory(private val repo: MemberCardManagerRepo) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also passes when a supertype of ForgetMemberCardViewModel is requested,
        // and the cast to T holds in that case too.
        if (modelClass.isAssignableFrom(ForgetMemberCardViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return ForgetMemberCardViewModel(repo) as T
        }
        // Any unrelated class fails at once instead of returning an object of the wrong type.
        throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
    }
}
