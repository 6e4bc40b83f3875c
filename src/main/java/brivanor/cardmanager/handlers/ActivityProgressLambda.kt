package brivanor.cardmanager.handlers

import app.wallet.WalletAction
import com.garravio.sdk.wallet.WalletCardType
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerActivity

/**
 * Opens the stored value wallet of the card whose stored-value part was tapped in the card list.
 */
class ActivityProgressLambda(private val activity: MemberCardManagerActivity) : (StoredValueWallet) -> Unit {
    override fun invoke(event: StoredValueWallet) {
        activity.navigationHelper.launch(WalletAction.StoredValue(event.cardCode, WalletCardType.MembershipCard))
    }
}
