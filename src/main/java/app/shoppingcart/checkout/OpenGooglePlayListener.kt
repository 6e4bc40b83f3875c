/*
 * Opens the store listing for a package when the dialog is clicked, by routing a view intent for a
 * market details URI through the app's external route.
 */
package app.shoppingcart.checkout

import android.content.DialogInterface
import android.content.Intent.ACTION_VIEW
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.net.Uri
import app.route.login.AppRoutes
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.ShoppingCartCheckoutAndDeliveryFragment

class OpenGooglePlayListener(
    private val packageName: String,
    private val fragment: ShoppingCartCheckoutAndDeliveryFragment
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        val url = Uri.parse(
            "market://details?id=$packageName"
        ).toString()
        // The intent starts in a new task with request code 20; requireContext throws if the
        // fragment is detached.
        AppRoutes.externalDestinationRoute(
            dataUrl = url,
            flags = FLAG_ACTIVITY_NEW_TASK,
            requestCode = 20,
            action = ACTION_VIEW,
        ).navigate(fragment.requireContext(), null)
    }
}
