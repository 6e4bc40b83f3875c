/*
 * Restarts the main activity in a new task from the fragment's activity when the dialog is
 * clicked, whichever button it is.
 */
package app.shoppingcart.checkout

import android.content.DialogInterface
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.ShoppingCartCheckoutAndDeliveryFragment
import com.torlanix.utils.AppNavigator

class OpenAppSettingsListener(
    private val fragment: ShoppingCartCheckoutAndDeliveryFragment
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        AppNavigator.startMainActivityNewTask(fragment.activity)
    }
}
