/*
 * Forwards each wallet page-type change to WalletLauncher. It launches the given WalletAction with
 * the activity's contentLazy cast to WalletLauncher, and the cast throws if the type does not
 * match.
 */
package productbrand

import app.wallet.PageTypeListener
import app.wallet.WalletAction
import app.wallet.WalletLauncher
import com.torlanix.productbrand.category.BrandTelreMexActivity

class WalletPageClickHandler(
    private val activity: BrandTelreMexActivity
) : PageTypeListener {
    override fun onPageTypeChanged(
        order: WalletAction
    ) {
        WalletLauncher
            .WalletLauncherActions
            .launchAction(
                activity.contentLazy as WalletLauncher,
                order
            )
    }
}
