/*
 * A dialog button listener whose action depends on the type given at construction. Type 0 reads a
 * value from CouponSelectStoreWebViewFragment, and any other type reads one from
 * ShoppingCartCheckoutAndDeliveryFragment.
 */
package app.coupon.ui;

import android.content.DialogInterface;

import com.torlanix.module.coupon.web.CouponSelectStoreWebViewFragment;
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.ShoppingCartCheckoutAndDeliveryFragment;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int type;

    public DialogClickListener(int type) {
        this.type = type;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which argument is never read, so every button of the dialog takes the same path.
        switch (type) {
            case 0: {
                int requestCode = CouponSelectStoreWebViewFragment.$stable;
                return;
            }
            default: {
                int requestCode = ShoppingCartCheckoutAndDeliveryFragment.$stable;
                return;
            }
        }
    }
}
