package app.login2

import android.view.View
import app.image.ToastHelper
import app.login5.RegistrationSettingHolder
import com.torlanix.brivanor.v2.RegistrationSettingChecker
import com.torlanix.module.login.checksum.LoginChecksumFragment
import com.torlanix.views.OptionsCheckGroup
import kotlinx.coroutines.launch
import login.R

/**
 * Next button of the checksum page: sends the typed code for confirmation through the call of the
 * presenter's login method, with the opt-in choices of the options group when it is shown.
 * payload is carried along and not read.
 */
class ChecksumNextClickListener(
    private val fragment: LoginChecksumFragment,
    private val payload: Any? = null,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val presenter = fragment.presenter
        val code = fragment.mEtChecksum.text
        ToastHelper.hideKeyboard(fragment.activityNonNull, fragment.mEtChecksum)
        val setting = RegistrationSettingHolder.registrationSetting
        // The options group is only set up (and made visible) for Facebook and third-party sign-up.
        val optionsGroup = fragment.view?.findViewById<OptionsCheckGroup>(R.id.options_check_group)
            ?.takeIf { it.visibility == View.VISIBLE }
        val status = optionsGroup?.optionsStatus
        // Push, email and SMS are asked one by one only in Facebook's split mode.
        val isSplit = status != null && fragment.viewModel.repo.isFacebookLoginEnabled() &&
            setting?.registrationSettingEntity?.isEnableOptInSplit == true
        val isOptIn = when {
            status == null -> RegistrationSettingChecker.isOptInDefault(setting)
            isSplit -> status.isPushAgree || status.isEmailAgree || status.isSmsAgree
            else -> status.isAllNotifyAgree
        }
        val pushAgree = if (isSplit) status?.isPushAgree else null
        val emailAgree = if (isSplit) status?.isEmailAgree else null
        val smsAgree = if (isSplit) status?.isSmsAgree else null
        presenter.view.goBack()
        val verify = LoginChecksumVerifyCoroutine(
            true,
            presenter,
            code,
            fragment.viewModel.socialToken,
            fragment.refereeStore,
            isOptIn,
            pushAgree,
            emailAgree,
            smsAgree,
            fragment.args.isOpenFlow,
        )
        presenter.scope.launch { verify.run() }
    }
}
