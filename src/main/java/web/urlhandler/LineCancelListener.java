/*
 * Dialog button listener that closes the current activity and then opens the shopping cart from
 * it.
 */
package web.urlhandler;

import android.app.Activity;
import android.content.DialogInterface;

import router.ShoppingCartNavigator;

public final class LineCancelListener implements DialogInterface.OnClickListener{

    public final Activity activity;

    public LineCancelListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // finish only schedules closing, so the same activity still serves as the context for
        // opening the cart.
        activity.finish();
        ShoppingCartNavigator navigator = new ShoppingCartNavigator(activity);
        navigator.openShoppingCart();
    }
}
