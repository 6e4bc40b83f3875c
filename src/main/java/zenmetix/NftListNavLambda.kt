/*
 * Opens the NFT list page through the web route by bundling virtual product arguments that target
 * the NFT list, then navigates with the helper's context, not the invoked one.
 */
package zenmetix

import android.content.Context
import app.redirect.RedirectTarget
import app.router.routes.WebRoutes
import com.torlanix.base.router.args.virtualproduct.VirtualProductArgs

class NftListNavLambda(private val args: BrivaNorHelper) : (Context) -> Unit {
    override fun invoke(context: Context) {
        val nftArgs = VirtualProductArgs(RedirectTarget.NFTList).toBundle()
        WebRoutes.webRoute(nftArgs, "com.torlanix.base.router.args.virtualproduct.VirtualProduct")
            .navigate(args.context, null)
    }
}
