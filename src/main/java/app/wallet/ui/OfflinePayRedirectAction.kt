/*
 * Zero-argument callback that finishes the fragment's activity with a Redirect result, carrying
 * paymentSource converted by toCode with PayOffline.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.DialogErrorType
import com.garravio.sdk.wallet.PayOfflineFragment
import com.garravio.sdk.wallet.PayOfflineMethod

internal class OfflinePayRedirectAction(
    private val fragment: PayOfflineFragment,
    private val paymentSource: PaymentMethod,
) : () -> Unit {
    override fun invoke() {
        // requireActivity throws when the fragment is not attached, so invoke this only while it
        // is attached.
        fragment.requireActivity().finishWithResult(
            DialogErrorType.Redirect,
            paymentSource.toCode(PayOfflineMethod.PayOffline),
        )
    }
}
