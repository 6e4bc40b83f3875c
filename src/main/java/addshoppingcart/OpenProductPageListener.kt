/*
 * Dialog button listener that, when pressed, builds a product page route from the shop id, sale
 * page id and kind, with the remaining arguments fixed to null and false. It then opens login with
 * that route.
 */
package addshoppingcart

import android.content.Context
import android.content.DialogInterface
import com.torlanix.base.router.args.ProductPageActivityArgs
import app.route.login.AppRoutes
import app.routing.RouteMetaFactory

class OpenProductPageListener(
    private val context: Context,
    private val shopId: Int,
    private val salePageId: String?,
    private val salePageKindDef: String,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val route = RouteMetaFactory.productPageActivityRoute(
            args = ProductPageActivityArgs(
                shopId,
                salePageId,
                salePageKindDef,
                null,
                false,
            ),
        )
        // Login opens the product page route once it succeeds.
        AppRoutes.loginMainRoute(routeMeta = route).navigate(context, null)
    }
}
