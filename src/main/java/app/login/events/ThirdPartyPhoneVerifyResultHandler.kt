/*
 * Turns the return code of a phone verification request into the next screen. After flushing the
 * token manager's tracker, it matches the code against six values and does one of four things:
 * opens the checksum route, shows an inline error, returns to the login main route, or shows an
 * alert. Every navigation first gets the default route applied through AbstractLoginFragment and
 * starts from the fragment's activity with a null callback. A code outside the six does nothing
 * beyond the flush.
 */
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
 * Usable as a plain function from ReturnCode to Unit; the phone number is fixed at construction
 * and passed on to the checksum route.
 */
class ThirdPartyPhoneVerifyResultHandler internal constructor(
    private val fragment: LoginThirdPartyPhoneVerifyFragment,
    private val phone: String
) : (ReturnCode) -> Unit {
    override fun invoke(returnCode: ReturnCode) {
        // Runs before the when, so it happens for every code, including unmatched ones.
        AbstractLoginFragment.tokenManager.flushTracker()

        when (returnCode.returnCode) {
            "API3211" -> {
                // The country values are fixed (886, TW, profile 1) whatever number was entered,
                // and the verify type is Register.
                AppRoutes.loginChecksumRoute(
                    countryCode = "886",
                    aliasCode = "TW",
                    countryProfileId = 1,
                    phoneNumber = phone,
                    verifyType = AccountStage.Register.value,
                    fromResetFlow = false,
                    isSmsOutOfLimit = false,
                    token = fragment.args.token,
                ).also { with(AbstractLoginFragment) { it.applyDefaultRoute() } }
                    .navigateWithCallback(fragment.requireActivity(), null)
                return
            }

            "API3212" -> {
                // A null message is shown as an empty string rather than skipping the call.
                fragment.phoneNumberInputView.showErrorMessage(returnCode.message ?: "")
                return
            }

            "API3213" -> {
                NyRouter.findRouteByResId(RoutingIds.routingLoginMainFragment).also { with(AbstractLoginFragment) { it.applyDefaultRoute() } }
                    .navigateWithCallback(fragment.requireActivity(), null)
                return
            }

            "API3214" -> {
                // Same route as API3211 except that isSmsOutOfLimit is true.
                AppRoutes.loginChecksumRoute(
                    countryCode = "886",
                    aliasCode = "TW",
                    countryProfileId = 1,
                    phoneNumber = phone,
                    verifyType = AccountStage.Register.value,
                    fromResetFlow = false,
                    isSmsOutOfLimit = true,
                    token = fragment.args.token,
                ).also { with(AbstractLoginFragment) { it.applyDefaultRoute() } }
                    .navigateWithCallback(fragment.requireActivity(), null)
                return
            }

            "API3219" -> {
                DialogUtils.showAlert(fragment.requireActivity(), returnCode.message, StoreStockDismissListener(0))
                return
            }

            "API3001" -> {
                // Same route as API3211 plus isOpenFlow set to true.
                AppRoutes.loginChecksumRoute(
                    countryCode = "886",
                    aliasCode = "TW",
                    countryProfileId = 1,
                    phoneNumber = phone,
                    verifyType = AccountStage.Register.value,
                    fromResetFlow = false,
                    isSmsOutOfLimit = false,
                    token = fragment.args.token,
                    isOpenFlow = true,
                ).also { with(AbstractLoginFragment) { it.applyDefaultRoute() } }
                    .navigateWithCallback(fragment.requireActivity(), null)
                return
            }
        }
    }
}
