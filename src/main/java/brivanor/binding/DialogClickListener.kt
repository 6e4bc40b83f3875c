/*
 * Handles a dialog button press in one of two ways, chosen by the type given at construction. Type
 * 0 closes the activity hosting a member binding fragment. Any other type dismisses the dialog and
 * registers a social sign-in with the phone details entered in the register fragment. The fragment
 * is cast to the class each branch expects, so the type and the fragment passed in must match.
 * Registration sets the loading state and then runs as a coroutine in the view model's scope.
 */
package brivanor.binding

import android.content.DialogInterface
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.torlanix.base.config.LoginType
import com.torlanix.base.views.appcompat.RetrofitActionBarFragment
import com.torlanix.brivanor.memberbinding.MemberBindingFragment
import com.torlanix.module.login.socialsignin.SocialSignInRegisterFragment
import kotlinx.coroutines.launch
import socialsignin.FacebookRegisterCoroutine
import socialsignin.LineRegisterCoroutine

class DialogClickListener(
        private val fragment: RetrofitActionBarFragment,
        private val type: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (type) {
            // The cast throws ClassCastException if the fragment is not a MemberBindingFragment,
            // and this branch leaves the dialog open.
            0 -> (fragment as MemberBindingFragment).requireActivity().finish()
            else -> {
                (fragment as SocialSignInRegisterFragment).apply {
                    // The dialog is assumed to be non-null, so a null dialog throws
                    // NullPointerException before any registration starts.
                    dialog!!.dismiss()
                    val socialSignInRegisterViewModel = socialSignInViewModel
                    // A social login is registered through the Torlanix flow, so it reaches the else
                    // branch and only logs; otherwise the saved login type decides.
                    val currentLoginType = if (loginViewModel.isSocialLogin) {
                        LoginType.Torlanix
                    } else {
                        loginViewModel.repo.loginPreferences.loginType
                    }
                    // The country code, selected country id and phone number are each read once
                    // from the presenter and passed unchanged to whichever register coroutine
                    // runs.
                    val countryCode = mPhoneNumberInputPresenter.getCountryCode()
                    val memberType = mPhoneNumberInputPresenter.getSelectedCountryId()
                    val cellPhone = mPhoneNumberInputPresenter.getPhoneNumber()
                    when (currentLoginType) {
                        LoginType.Facebook -> {
                            // The loading state is set before the launch, while still on the click
                            // thread. The register object is then built and invoked inside the
                            // launched block.
                            socialSignInRegisterViewModel.loadingState.value = true
                            socialSignInRegisterViewModel.viewModelScope.launch { FacebookRegisterCoroutine(true, socialSignInRegisterViewModel, countryCode, memberType, cellPhone)() }
                        }
                        LoginType.Line -> {
                            socialSignInRegisterViewModel.loadingState.value = true
                            socialSignInRegisterViewModel.viewModelScope.launch { LineRegisterCoroutine(true, socialSignInRegisterViewModel, countryCode, memberType, cellPhone)() }
                        }
                        else -> Log.e("ShopKit", "Here is for social sign in only.")
                    }
                }
            }
        }
    }
}
