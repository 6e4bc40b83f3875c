package app.login.events

import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.module.login.fragments.AbstractLoginFragment
import com.torlanix.module.login.fragments.LoginThirdPartyPhoneVerifyFragment
import com.torlanix.nineyirouter.NyRouter
import app.account.AccountStage
import app.route.login.AppRoutes
import app.router3.RoutingIds
import app.ui.DialogUtils

/**
 * Handles the server reply to a third-party login phone check by routing or showing an error,
 * keyed on the return code string.
 */
class ThirdPartyPhoneVerifyResultHandler internal constructor(
    private val fragment: LoginThirdPartyPhoneVerifyFragment,
    private val phone: String
) : (ReturnCode) -> Unit {
    override fun invoke(returnCode: ReturnCode) {
        // The token is cleared before any branch runs, so it is dropped even for codes no branch
        // handles.
        AbstractLoginFragment.getTokenManager().clear()

        when (returnCode.returnCode) {
            "API3211" -> {
                // Register flow for a Taiwan number: prefix 886, country TW, prefix id 1 are
                // fixed, so a number from any other country is sent on as if it were Taiwanese.
                AbstractLoginFragment.applyDefaultRoute(AppRoutes.loginChecksumRoute(
                    prefixNumber = "886",
                    countryCode = "TW",
                    prefixNumberId = 1,
                    mobile = phone,
                    from = AccountStage.Register.value,
                    isStudentCoupon = false,
                    isCouponList = false,
                    mediaSource = fragment.args.value.mediaSource,
                ))
                    .navigateWithCallback(fragment.activity, null)
                return
            }

            "API3212" -> {
                // A null message shows an empty error on the input view rather than leaving the
                // old one.
                fragment.phoneNumberInputView.showError(returnCode.message ?: "")
                return
            }

            "API3213" -> {
                // Sends the user back to the main login screen instead of the checksum step.
                AbstractLoginFragment.applyDefaultRoute(NyRouter.findRouteByResId(RoutingIds.routingLoginMainFragment))
                    .navigateWithCallback(fragment.requireActivity(), null)
                return
            }

            "API3214" -> {
                // Same checksum route as API3211 except isCouponList is true.
                AbstractLoginFragment.applyDefaultRoute(AppRoutes.loginChecksumRoute(
                    prefixNumber = "886",
                    countryCode = "TW",
                    prefixNumberId = 1,
                    mobile = phone,
                    from = AccountStage.Register.value,
                    isStudentCoupon = false,
                    isCouponList = true,
                    mediaSource = fragment.args.value.mediaSource,
                ))
                    .navigateWithCallback(fragment.activity, null)
                return
            }

            "API3219" -> {
                // Shows the server message in an alert; this branch stays on the current screen.
                DialogUtils.showAlert(fragment.activity, returnCode.message, StoreStockDismissListener(0))
                return
            }

            "API3001" -> {
                // Same checksum route as API3211 with isApiFromLine set.
                AbstractLoginFragment.applyDefaultRoute(AppRoutes.loginChecksumRoute(
                    prefixNumber = "886",
                    countryCode = "TW",
                    prefixNumberId = 1,
                    mobile = phone,
                    from = AccountStage.Register.value,
                    isStudentCoupon = false,
                    isCouponList = false,
                    mediaSource = fragment.args.value.mediaSource,
                    isApiFromLine = true,
                ))
                    .navigateWithCallback(fragment.activity, null)
                return
            }
        }
    }
}
