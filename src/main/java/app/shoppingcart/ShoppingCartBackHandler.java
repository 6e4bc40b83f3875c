package app.shoppingcart;

import androidx.fragment.app.Fragment;

import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity;

import backpress.BackPressCallback;
import backhandler.BackPressedHandler;
import stripe.IdResources;

import kotlin.jvm.functions.Function1;

/**
 * Back-press handler for the cart screen that lets the current content fragment go first.
 */
public final class ShoppingCartBackHandler implements Function1 {
    public final ShoppingCartActivity activity;

    public ShoppingCartBackHandler(ShoppingCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        BackPressCallback backCallback = (BackPressCallback) obj;

        ShoppingCartActivity cartActivity = this.activity;
        int id = IdResources.shoppingcart_content_frame;
        Fragment fragment = cartActivity.getSupportFragmentManager().findFragmentById(id);
        // the shown fragment may consume the back press before the default handling runs
        if (!(fragment instanceof BackPressedHandler) || !((BackPressedHandler) fragment).handleBackPressed()) {
            // Runs when the fragment is not a BackPressedHandler or did not consume the press.
            backCallback.performDefaultBackPressed();
        }
        return null;
    }
}
