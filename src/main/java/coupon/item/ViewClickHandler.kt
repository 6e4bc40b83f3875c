/*
 * One click listener for four screens, chosen by type. Type 0 reloads the store coupons through
 * the fragment's main view model. Type 1 checks the typed password and, if it passes, launches
 * checkPassword in the presenter's scope. Type 2 passes -1.0f to BrightnessController and closes
 * the referral popup. Any other type runs the confirm dialog's callback and then dismisses the
 * dialog. The fragment must be the class that matches the type, because each cast throws
 * ClassCastException otherwise.
 */
package coupon.item

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.location.BrightnessController
import com.torlanix.data.model.login.RegexNumbers
import com.torlanix.module.coupon.ui.store.StoreCouponListFragment
import com.torlanix.module.login.fragments.LoginRegisterFragment
import com.torlanix.referee.EmployeeReferralCodePopup
import com.garravio.sdk.wallet.ConfirmDialogFragment
import coupon2.CouponCategory
import app.login.StringIds
import app.login.presenter.checkPassword
import app.config2.RefereeStore
import app.ui.AppUtils
import app.ui.PasswordValidator
import app.login5.RegistrationSettingHolder
import com.torlanix.brivanor.v2.RegistrationSettingChecker
import kotlinx.coroutines.launch

class ViewClickHandler(private val fragment: Fragment, private val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (this.type) {
            0 -> {
                val storeCouponListFragment = this.fragment as StoreCouponListFragment
                storeCouponListFragment.mainViewModel.loadCoupons(CouponCategory.CouponList.stopByScheme, "Coupon")
            }

            1 -> {
                val loginRegisterFragment = this.fragment as LoginRegisterFragment
                val activity: FragmentActivity = loginRegisterFragment.requireActivity()
                // The keyboard is hidden before the password text is read.
                AppUtils.hideKeyboard(activity, loginRegisterFragment.mEtInputPassword)
                val text = loginRegisterFragment.mEtInputPassword.text
                val optionsStatus = loginRegisterFragment.optionsCheckGroup?.optionsStatus
                val presenter = loginRegisterFragment.mLoginRegisterPresenter
                val countryCode = loginRegisterFragment.args.countryCode
                val countryId = loginRegisterFragment.args.countryProfileId
                val cellPhone = loginRegisterFragment.args.phoneNumber
                // This throws NullPointerException if the field's text is null.
                val password = text!!
                val isNewMember = loginRegisterFragment.args.fromResetFlow
                // Without an options group or status, opt-in falls back to the registration
                // setting's default. The email, SMS and push options below have no such fallback
                // and stay null.
                val isAgreed = optionsStatus?.isAllNotifyAgree ?: RegistrationSettingChecker.isOptInDefault(RegistrationSettingHolder.registrationSetting)
                val emailOption = optionsStatus?.isAllNotifyAgree
                val smsOption = optionsStatus?.isAllNotifyAgree
                val pushOption = optionsStatus?.isAllNotifyAgree
                val isVerified = loginRegisterFragment.args.isOpenFlow
                val isBinding = loginRegisterFragment.args.isBindPhoneFlow
                // If the view model has no RegexNumbers value yet, RegexNumbers(1, 128) is used.
                val passwordLengths = loginRegisterFragment.viewModel.regexNumbers.value ?: RegexNumbers(1, 128)
                val isPasswordValid = PasswordValidator.isPasswordValid(password, passwordLengths)
                val context = presenter.context
                val loginView = loginRegisterFragment
                // An invalid password shows the length error and never starts the coroutine.
                if (isPasswordValid) {
                    // The loading state starts on the click thread, before the coroutine is
                    // launched.
                    loginView.onLoadingStart()
                    // The referee info is read through a RefereeStore built on the presenter's
                    // context.
                    val refereeStore = RefereeStore(context).ifHasInfo
                    presenter.scope.launch {
                        // The first argument is always true on this path, and the remaining values
                        // are passed in this order.
                        checkPassword(
                            true,
                            isNewMember,
                            countryCode,
                            countryId,
                            cellPhone,
                            password,
                            presenter,
                            refereeStore,
                            isVerified,
                            isBinding,
                            isAgreed,
                            emailOption,
                            smsOption,
                            pushOption
                        )
                    }
                } else {
                    val string = context.resources.getString(StringIds.passwd_length_error)
                    loginView.onPaymentResult(string)
                }
            }

            2 -> {
                val employeeReferralCodePopup = this.fragment as EmployeeReferralCodePopup
                val context = employeeReferralCodePopup.context
                // Brightness is changed only when the popup's context exists and is an Activity.
                if (context != null && context is Activity) {
                    BrightnessController(context).setScreenBrightness(-1.0f)
                }
                // The popup is dismissed even when the brightness step was skipped.
                employeeReferralCodePopup.dismiss()
            }

            else -> {
                val confirmDialogFragment = this.fragment as ConfirmDialogFragment
                // A null callback is skipped, but the dialog is still dismissed, always after the
                // callback.
                confirmDialogFragment.callbackLambda?.invoke()
                confirmDialogFragment.dismiss()
            }
        }
    }
}
