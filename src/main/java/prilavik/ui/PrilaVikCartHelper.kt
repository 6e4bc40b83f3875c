/*
 * Opens the full product page for a sale page; the instance only holds a list of pending refresh
 * listeners.
 */
package prilavik.ui

import android.app.Activity
import app.route.login.AppRoutes
import app.router.routes.productPageRouteFull
import com.torlanix.data.model.shoppingcart.prilavik.SalePage

class PrilaVikCartHelper {
    @JvmField
    val pendingItems = ArrayList<PrilaVikComponent.RefreshListener>()

    companion object {
        @JvmStatic
        fun showAddToCartDialog(activity: Activity, page: SalePage) {
            // Navigates by the page's id, code and kind with the flag set to true; no dialog is
            // built here.
            AppRoutes.productPageRouteFull(page.id, page.code, true, page.salePageKindDef).navigate(activity, null)
        }
    }
}
