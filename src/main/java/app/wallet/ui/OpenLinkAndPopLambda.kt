/*
 * After a payment, clears the back stack to show the manage screen. When openUrl is set, it also
 * opens the payment result's redirect link in another app.
 */
package app.wallet.ui

import android.content.Intent
import android.net.Uri
import com.garravio.sdk.wallet.ConfirmToPayFragment
import com.garravio.sdk.wallet.ManageFragment
import com.garravio.sdk.wallet.PaymentResult

class OpenLinkAndPopLambda(
    private val fragment: ConfirmToPayFragment,
    private val openUrl: Boolean,
    private val paymentResult: PaymentResult
) : () -> Unit {
    override fun invoke() {
        val activity = fragment.requireActivity()
        activity.showFragmentWithDefaults(
            fragment = ManageFragment(),
            navMode = NavMode.PopStackAndAdd
        )
        if (openUrl) {
            // Every result type except PaymentWeb3DVerify carries a redirect link. The 3D verify
            // case yields null, so no link is opened.
            val redirectUrl = when (paymentResult) {
                is PaymentResult.PaymentSuccess -> paymentResult.redirectUrl
                is PaymentResult.PaymentFail -> paymentResult.redirectUrl
                is PaymentResult.PaymentError -> paymentResult.redirectUrl
                is PaymentResult.PaymentTimeout -> paymentResult.redirectUrl
                is PaymentResult.PaymentWeb3DVerify -> null
            }
            if (redirectUrl != null) {
                // A view intent lets the system choose an app for the URL. The manage screen is
                // shown above whether or not a link opens.
                val intent = Intent("android.intent.action.VIEW")
                intent.setFlags(268435456)
                intent.setData(Uri.parse(redirectUrl))
                fragment.requireActivity().startActivity(intent)
            }
        }
    }
}
