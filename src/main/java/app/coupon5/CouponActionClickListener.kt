package app.coupon5

import android.view.View
import androidx.fragment.app.DialogFragment
import app.coupon4.CouponStrings
import app.dialogs.AlertDialogHelper
import app.location.AccountGate
import app.login.main.LoginMainView
import com.torlanix.base.config.LoginType
import app.dismiss.CountryPhonePresenterImpl
import app.login.main.CountryLoginResultHandler
import app.login.main.HideProgressOnFinallyAction
import app.login.main.LoginMainPresenter
import app.login.main.MemberRegisterStatusRequest
import app.rx.SubscriberFactory
import com.torlanix.data.model.login.CountryProfile
import com.torlanix.data.model.login.LoginReturnCode
import io.reactivex.Flowable
import app.routing.RouteMetaFactory
import com.torlanix.base.config.CouponCenterConfig
import com.torlanix.base.router.args.coupon.TeltaDorActivityArg
import com.torlanix.data.model.cytero.v2.CouponType
import com.garravio.sdk.wallet.WalletDialogFragment

/**
 * id selects the target type: 0 coupon detail view, 1 login view, anything else a wallet fragment;
 * a mismatched target throws on cast.
 */
public class CouponActionClickListener(
  private val target: Any,
  private val id: Int
) : View.OnClickListener {
  public override fun onClick(v: View) {
    if (id != 0) {
      if (id != 1) {
        val fragment: DialogFragment = target as WalletDialogFragment
        fragment.dismiss()
        return
      }
      val loginView = target as LoginMainView
      // Input is cleared before the presenter's dispatcher runs.
      loginView.phoneInputController.refresh()
      val presenter = loginView.presenter
      // Callback bound to the presenter, registered before dispatching
      val callback = RegisterStatusCheckListener(presenter)
      val dispatcher = presenter.phoneNumberInputPresenter
      dispatcher.setOnCountrySelectedListener(callback)
      dispatcher.onConfirm()
      return
    }
    val it = target as CouponDetailView
    // Without a login session the user is prompted to log in instead of taking the coupon.
    if (AccountGate.hasLoginSession()) {
      val coupon = it.coupon
      // Coupons shown in the list route to store choice only when the new coupon center is on;
      // otherwise the tap does nothing.
      if (coupon.isShowInList) {
        val config = CouponCenterConfig(it.context)
        if (config.isNewCouponCenterEnable) {
          // Both checks are independent, so a coupon flagged gift and custom would navigate twice.
          if (it.coupon.isGiftType) {
            val route = RouteMetaFactory.teltaDorRoute(TeltaDorActivityArg(it.coupon.createdAt, CouponType.Gift))
            val context = it.context
            route.navigate(context, null)
          }
          if (it.coupon.isCustomType) {
            val route = RouteMetaFactory.teltaDorRoute(TeltaDorActivityArg(it.coupon.createdAt, CouponType.CyteRoCustom))
            val context = it.context
            route.navigate(context, null)
          }
        }
      } else {
        // Coupons not shown in the list are taken directly through the presenter.
        val coupon = it.coupon
        it.presenter.takeCoupon(coupon)
      }
    } else {
      val context = it.context
      val context2 = it.context
      val listener = NavigateStoreClickListener(it)
      AlertDialogHelper.showDialog(context, null, context2.getString(CouponStrings.coupon_take_login_dialog_message), null, listener, "", null, true)
    }
  }
}

/**
 * Confirm of the login page's phone input (the phone presenter calls it with the chosen country
 * and the typed number): shows the progress, asks for a recaptcha token and with it the member's
 * register status; CountryLoginResultHandler picks the next step from the return code, and the
 * progress is hidden when the request ends, on success and on error.
 */
private class RegisterStatusCheckListener(
  private val presenter: LoginMainPresenter
) : CountryPhonePresenterImpl.CountryProfileSelectListener {
  override fun onCountrySelected(countryProfile: CountryProfile, phone: String) {
    // The shop's own phone login: its later pages (verify code, registration) read this login type.
    presenter.view.showSettings(LoginType.Torlanix)
    presenter.view.clearInput()
    presenter.loginRepo.recaptchaClient.tokenFlow()
      .flatMap { token ->
        @Suppress("UNCHECKED_CAST")
        val status = MemberRegisterStatusRequest(
          presenter.loginRepo, countryProfile.countryCode, countryProfile.id.toString(), phone
        )(token) as Flowable<LoginReturnCode>
        status
      }
      .doFinally(HideProgressOnFinallyAction(presenter))
      .subscribeWith(
        // The handler takes the typed number (its API3021 branch shows it as showResult's phoneNumber).
        SubscriberFactory.createActionSubscriber<LoginReturnCode> { code ->
          CountryLoginResultHandler(presenter, countryProfile, phone)(code)
        }
      )
      .let { presenter.addDisposable(it) }
  }
}
