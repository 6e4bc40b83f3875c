/*
 * Handles a chosen redirect PaymentMethod. ECarrier first shows a dialog with the
 * pay_offline_refresh_carrier_code text, and its dismiss listener runs OfflinePayRedirectAction.
 * Every other method finishes the activity with a Redirect result carrying the method's PayOffline
 * code.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.finishWithResult
import app.wallet.ui.OfflinePayRedirectAction
import app.wallet.ui.StringResources
import app.wallet.ui.PaymentMethod

class PasscodeSettingViewModel(private val receiver: PayOfflineFragment): (PaymentMethod) -> Unit {
    override fun invoke(redirect: PaymentMethod) {
        when (redirect) {
            PaymentMethod.ECarrier -> {
                LeftRightDialogFragment().apply {
                    descriptionText = receiver.getString(StringResources.pay_offline_refresh_carrier_code)
                    setDismissListener(OfflinePayRedirectAction(receiver, redirect))
                }.showDialog(receiver.requireActivity())
            }

            else -> {
                receiver.requireActivity().finishWithResult(
                    DialogErrorType.Redirect,
                    redirect.toCode(PayOfflineMethod.PayOffline)
                )
            }
        }
    }
}
