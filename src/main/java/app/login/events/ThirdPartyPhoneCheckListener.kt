package app.login.events

import app.dismiss.CountryPhonePresenterImpl
import com.torlanix.data.model.login.CountryProfile
import com.torlanix.module.login.fragments.AbstractLoginFragment
import com.torlanix.module.login.fragments.LoginThirdPartyPhoneVerifyFragment
import kotlinx.coroutines.launch

/**
 * Confirm of the third-party login's phone input: shows the progress and checks the number's
 * format for the chosen country; checkPhoneNumberFormat hides the progress again.
 */
internal class ThirdPartyPhoneCheckListener(
    private val fragment: LoginThirdPartyPhoneVerifyFragment,
) : CountryPhonePresenterImpl.CountryProfileSelectListener {
    override fun onCountrySelected(countryProfile: CountryProfile, phone: String) {
        AbstractLoginFragment.tokenManager.resetTracker()
        fragment.scope.launch {
            checkPhoneNumberFormat(true, countryProfile, phone, fragment)
        }
    }
}
