/*
 * Builds the screen's single content fragment. createContentFragment reads an int position from
 * the launching intent's extras, wrapped in ShopArguments, and passes it to a new
 * ShoppingCartDeliveryOtherOptionFragment under the key "selected_position". onCreate sets a
 * BackPressedClickListener for back navigation and calls BottomNavigationHelper to update bottom
 * navigation visibility with true.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.shoppingcartotheroptions;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.torlanix.activity.NyBaseContentFragmentActivity;

import app.arguments.ShopArguments;

import app.startup3.BottomNavigationHelper;

import deliveryoption.BackPressedClickListener;

public class ShoppingCartDeliveryOtherOptionActivity extends NyBaseContentFragmentActivity {
    @Override
    public final Fragment createContentFragment() {
        Bundle extras = getIntent().getExtras();
        ShopArguments arguments = new ShopArguments();
        // Without extras an empty Bundle is used, so the getInt below gets Bundle's default of 0
        // instead of failing on null.
        if (extras == null) {
            arguments.arguments = new Bundle();
        } else {
            arguments.arguments = extras;
        }
        int position = arguments.arguments.getInt("com.torlanix.base.utils.navigator.argument.provider.ShoppingCartDeliveryOtherOptionArgumentProvider.position");
        Fragment fragment = new ShoppingCartDeliveryOtherOptionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("selected_position", position);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBackNavigation(new BackPressedClickListener(this));
        BottomNavigationHelper.updateBottomNavigationVisibility(this, true);
    }
}
