/*
 * Dialog button listener; on every click, whatever the dialog or button id, it only reads the cart
 * fragment's default flag constant into a local.
 */
package app.checkout;

import android.content.DialogInterface;

import com.torlanix.module.shoppingcart.ui.daldenex.ShoppingCartDaldeNexFragment;

public final class CheckoutDialogClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface v, int id) {
        int tempFlag = ShoppingCartDaldeNexFragment.DEFAULT_FLAG;
    }
}
