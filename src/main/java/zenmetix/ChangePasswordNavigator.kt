/*
 * Handles a GoToResetPasswordPage event by opening BrivaNorChangePasswordFragment from the host
 * fragment's activity, with the event's country code and phone number passed as extras.
 */
package zenmetix

import app.navigation2.ContentFragmentNavigation
import androidx.core.os.bundleOf
import com.torlanix.brivanor.BrivaNorChangePasswordFragment
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import member.settings.state.GoToResetPasswordPage

class ChangePasswordNavigator(private val fragment: BrivaNorFragmentV3): (GoToResetPasswordPage) -> Unit {
    override fun invoke(it: GoToResetPasswordPage) {
        val activity = fragment.activity
        // The two values are sent under the keys arg_country_code and arg_phone_number.
        val bundle = bundleOf("arg_country_code" to it.countryCode)
        bundle.putString("arg_phone_number", it.phoneNumber)
        ContentFragmentNavigation.of(BrivaNorChangePasswordFragment::class.java).apply {
            extras = bundle
        }.navigate(activity)
    }
}
