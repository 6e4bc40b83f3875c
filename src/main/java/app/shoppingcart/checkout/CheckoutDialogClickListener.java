/*
 * Dialog button handler that only reads the checkout fragment's static $stable field, which makes
 * the JVM initialize that class if needed; the dialog and button index play no part.
 */
package app.shoppingcart.checkout;

import android.content.DialogInterface;

import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.ShoppingCartCheckoutAndDeliveryFragment;

public final class CheckoutDialogClickListener implements DialogInterface.OnClickListener {
  @Override
  public final void onClick(DialogInterface dialog, int which) {
      int i = ShoppingCartCheckoutAndDeliveryFragment.$stable;
  }
}
