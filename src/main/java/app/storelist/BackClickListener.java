/*
 * Handles a click by sending a back press through the activity's dispatcher, so registered back
 * callbacks run just as they do for the system back button.
 */
package app.storelist;

import android.view.View;

import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.storelist.ShoppingCartStoreListActivity;

public final class BackClickListener implements View.OnClickListener {

    public final ShoppingCartStoreListActivity activity;

    public BackClickListener(ShoppingCartStoreListActivity shoppingCartStoreListActivity) {
        this.activity = shoppingCartStoreListActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.getOnBackPressedDispatcher().onBackPressed();
    }
}
