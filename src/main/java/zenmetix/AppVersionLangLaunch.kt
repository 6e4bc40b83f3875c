/*
 * Handles a MemberNotBindLine event by asking the view model for the LINE joining reward info for
 * the current app version and switch-language setting. The event's own value is not read.
 */
package zenmetix

import androidx.lifecycle.viewModelScope
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import com.torlanix.utils.AppUtils
import kotlinx.coroutines.launch
import member.settings.state.MemberNotBindLine
import app.settings.LanguageSettings

class AppVersionLangLaunch(
    private val fragment: BrivaNorFragmentV3
) : (MemberNotBindLine) -> Unit {
    override fun invoke(t: MemberNotBindLine) {
        val viewModel = fragment.viewModel
        val appVersion = AppUtils.getVersionName()
        // requireContext runs before the coroutine is launched, so the fragment must be attached
        // when the event arrives. Only the resulting string is passed into the coroutine.
        val languageSettings = LanguageSettings(fragment.requireContext()).getSwitchLanguage2()
        viewModel.viewModelScope.launch {
            viewModel.lineJoiningRewardInfoJob(
                shouldHandleError = true,
                appVer = appVersion,
                lang = languageSettings
            )
        }
    }
}
