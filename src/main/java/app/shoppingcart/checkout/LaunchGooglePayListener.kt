/*
 * Handles a dialog click in one of two ways chosen by kind: with kind 0 it opens the Google Pay
 * app from the fragment held in any, otherwise it closes the product page activity held in any.
 */
package app.shoppingcart.checkout

import android.content.DialogInterface
import app.config2.ThirdPartyApp
import com.torlanix.base.config.ConfigManager
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.ShoppingCartCheckoutAndDeliveryFragment
import com.torlanix.product.ProductPageActivity

/**
 * Launches Google Pay app
 */
class LaunchGooglePayListener(
    /**
     * [ShoppingCartCheckoutAndDeliveryFragment]
     */
    private val any: Any,
    private val kind: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        // The cast of any must match kind; a mismatch throws ClassCastException.
        when (kind) {
            0 -> {
                val fragment = any as ShoppingCartCheckoutAndDeliveryFragment
                val packageName = ConfigManager.findThirdPartyAppInfo(
                    ThirdPartyApp.GooglePay
                )?.packageName
                // A missing package name or context leaves the intent null
                val openAppIntent = try {
                    fragment.requireContext()
                        .packageManager
                        .getLaunchIntentForPackage(packageName!!)
                } catch (ex: Exception) {
                    null
                }
                // getLaunchIntentForPackage returns null when the package is not installed, so the
                // click then does nothing.
                if (openAppIntent != null) {
                    fragment.startActivity(openAppIntent)
                }
            }
            else -> (any as ProductPageActivity).finish()
        }
    }
}
