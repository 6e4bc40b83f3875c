/*
 * Checks the entered phone number with the server when a country is picked on the social sign-in
 * registration screen, and reports the result through that fragment's view model. It reads the
 * selected country and number from the fragment's phone number presenter, turns on loading state
 * and runs the request in the view model's scope, so the request is tied to the view model's
 * lifetime. The return code then decides between success, failure and an alert.
 */
package socialsignin

import androidx.lifecycle.viewModelScope
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.data.model.login.CountryProfile
import com.torlanix.module.login.socialsignin.SocialSignInRegisterFragment
import com.torlanix.module.login.socialsignin.SocialSignInViewModel
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.shoppingcartotheroptions.ShoppingCartDeliveryOtherOptionAdapter
import app.rx.ErrorHandler
import kotlinx.coroutines.launch
import app.dismiss.CountryPhonePresenterImpl
import util.StringUtils

class CheckPhoneNumberListener(internal val fragment: ActionBarFragment) :
    CountryPhonePresenterImpl.CountryProfileSelectListener,
    ShoppingCartDeliveryOtherOptionAdapter.ShoppingCartDeliveryOtherOptionListener {

    override fun onCountrySelected(countryProfile: CountryProfile, phone: String): Unit = fragment.run {
        // With no selected country it returns before changing any state.
        val countryModel = (this as SocialSignInRegisterFragment).mPhoneNumberInputPresenter.getSelectedCountry() ?: return
        val viewModel = socialSignInViewModel
        val phoneNumber = mPhoneNumberInputPresenter.getPhoneNumber()
        if (!StringUtils.isEmpty(phoneNumber)) {
            viewModel.loadingState.value = true
            viewModel.viewModelScope.launch {
                try {
                    val response = viewModel.repo.checkPhoneNumber(
                        countryCode = countryModel.aliasCode.uppercase(),
                        phoneNumber = phoneNumber,
                    )
                    // API3701 posts success, API3702 posts Fail with the server message or an
                    // empty string, and any other code shows the message as an alert.
                    when (response.returnCode) {
                        "API3701" ->
                            viewModel.resultLiveData.value =
                                SocialSignInViewModel.SocialSignInState.SuccessState
                        "API3702" ->
                            viewModel.resultLiveData.value =
                                SocialSignInViewModel.SocialSignInState.Fail(response.message ?: "")
                        else -> viewModel.alertMessage.value = response.message ?: ""
                    }
                } catch (err: Throwable) {
                    ErrorHandler.handleError(err)
                } finally {
                    viewModel.loadingState.value = false
                }
            }
        } else {
            // An empty number fails at once, with no request and no change to loading state.
            viewModel.resultLiveData.value = SocialSignInViewModel.SocialSignInState.Fail("")
        }
    }
}
