/*
 * Drives phone verification by launching coroutines in viewModelScope that call the repository and
 * post their results to observable fields. checkPhoneNumber goes through the check extension,
 * which calls sendVerifyCode only when the number passes. sendVerifyCode then turns the send
 * result into either verifyCodeState or messageState. Each ObservableValue is created lazily on
 * first access.
 */
package login.phoneverify

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.livedata2.ObservableValue
import com.torlanix.data.model.login.CountryProfile
import com.torlanix.data.model.login.LoginRegisterOperation

class VerifyPhoneViewModel(
    val repository: MemberSettingVerifyPhoneRepo
) : ViewModel() {

    val countryList by lazy { ObservableValue<List<CountryProfile>>() }

    /**
     * verifyCodeState carries the phone number plus the selected country's id, code and alias,
     * while messageState carries the server message, which may be empty.
     */
    val verifyCodeState by lazy { ObservableValue<PhoneCheckSuccess>() }
    val messageState by lazy { ObservableValue<PhoneNumberCheckError>() }

    /** Loads the selectable countries into countryList, selecting the sales market's country. */
    fun fetchCountryList() {
        viewModelScope.launch {
            fetchCountryListCoroutine(true)
        }
    }

    /**
     * Checks the number and, when it is valid, sends the verify code; the outcome comes as
     * verifyCodeState or messageState.
     */
    fun checkPhoneNumber(phoneNumber: String) {
        viewModelScope.launch {
            checkPhoneNumberCoroutine(true, phoneNumber)
        }
    }

    /**
     * Exceptions from the repository propagate to the caller; when this runs from
     * checkPhoneNumberCoroutine, they land in that function's catch block.
     */
    suspend fun sendVerifyCode(phone: String) {
        val result = repository.sendVerifyCode(phone)

        // The success and SMS-limit codes both post PhoneCheckSuccess and differ only in the final
        // flag, which is true for the limit case; any other code, or a null result, posts the
        // message instead.
        when (result?.ReturnCode) {
            LoginRegisterOperation.API3031_SUCCESS -> {
                // With no selected country, the posted id is 0 and both codes are empty.
                repository.selectedCountry.let { country ->
                    verifyCodeState.value = PhoneCheckSuccess(
                        phone,
                        country?.id ?: 0,
                        country?.countryCode.orEmpty(),
                        country?.aliasCode.orEmpty(),
                        false
                    )
                }
            }
            LoginRegisterOperation.API3034_SMS_OUT_OF_LIMIT -> {
                repository.selectedCountry.let { country ->
                    verifyCodeState.value = PhoneCheckSuccess(
                        phone,
                        country?.id ?: 0,
                        country?.countryCode.orEmpty(),
                        country?.aliasCode.orEmpty(),
                        true
                    )
                }
            }
            else -> messageState.value = PhoneNumberCheckError(result?.Message.orEmpty())
        }
    }
}
