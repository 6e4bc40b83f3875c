/*
 * Launches WalletActivity from a WalletViewState and reads its reply back as a WalletResult.
 * createIntent always writes four extras and adds URL or stored-value extras only for the matching
 * subtypes. parseResult ignores the result code and reads three string extras.
 */
package app.wallet.ui

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.garravio.sdk.wallet.WalletActivity

class WalletResultContract : ActivityResultContract<WalletViewState, WalletResult>() {
    override fun createIntent(context: Context, input: WalletViewState): Intent {
        val intent = Intent(context, WalletActivity::class.java)
        intent.putExtra("walletMultiPass", input.title)
        intent.putExtra("walletLanding", input.paymentInfo.landing)
        intent.putExtra("shouldWalletVerify", input.isAvailable)
        intent.putExtra("shouldWalletWelcome", input.isDefault)
        // The payment URL is added only when payUrl is not empty, so an empty one leaves the extra
        // absent.
        if (input is WalletUrlInfo && input.payUrl.isNotEmpty()) {
            intent.putExtra("paymentUrl", input.payUrl)
        }
        // idType is sent as its name string.
        if (input is WalletStoredValueInfo) {
            intent.putExtra("storedValueId", input.id)
            intent.putExtra("storedValueIdType", input.idType.name)
        }
        return intent
    }

    /**
     * A missing intent or extra becomes an empty string, so no field is ever null.
     */
    override fun parseResult(result: Int, intent: Intent?): WalletResult {
        return WalletResult(
            resultCode = intent?.getStringExtra("walletResultCode") ?: "",
            redirectUrl = intent?.getStringExtra("walletRedirectUrl") ?: "",
            errorMessage = intent?.getStringExtra("walletErrorMessage") ?: ""
        )
    }
}
