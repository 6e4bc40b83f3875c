/*
 * Opens the NFT description web page on click, by building a web route from virtual product args
 * and navigating with the owner view holder's context.
 */
package product.firstscreen.viewholder

import android.view.View
import app.redirect.RedirectTarget
import app.router.routes.webRoute
import com.torlanix.base.router.args.virtualproduct.VirtualProductArgs

class NftDescriptionClickLambda(private val owner: ProductPagerViewHolder) : (View) -> Unit {
    override fun invoke(view: View) {
        webRoute(VirtualProductArgs(
            RedirectTarget.NFTDescription
        ).toBundle(), "com.torlanix.base.router.args.virtualproduct.VirtualProduct")
            .navigateWithCallback(owner.context, null)
    }
}
