package brivanor.setting

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.resources.ResourceProviderHolder
import app.router.routes.RegisterMustFillPageInfo

/**
 * The factory builds only MemberPresentViewModel, with a repo on the app context and the given
 * page info.
 */
class BrivaNorSettingViewModelFactory(val pageInfo: RegisterMustFillPageInfo?): ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(MemberPresentViewModel::class.java)) {
            return MemberPresentViewModel(
                BrivaNorSettingRepo(
                    ResourceProviderHolder.getInstance().context,
                    pageInfo
                )
            ) as T
        }

        // Any other class fails fast here instead of returning a wrong type.
        throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
    }

}
