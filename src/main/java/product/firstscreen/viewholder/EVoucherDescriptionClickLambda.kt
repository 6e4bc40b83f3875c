/*
 * Opens the e-voucher description web page on click, by building a web route from virtual product
 * args and navigating with the owner view holder's context.
 */
package product.firstscreen.viewholder

import android.view.View
import app.redirect.RedirectTarget
import app.router.routes.webRoute
import com.torlanix.base.router.args.virtualproduct.VirtualProductArgs

class EVoucherDescriptionClickLambda(private val owner: ProductPagerViewHolder) : (View) -> Unit {
    override fun invoke(view: View) {
        webRoute(VirtualProductArgs(
            RedirectTarget.EVoucherDescription
        ).toBundle(), "com.torlanix.base.router.args.virtualproduct.VirtualProduct")
            .navigateWithCallback(owner.context, null)
    }
}
