/*
 * Hosting activity that reads a promotion id from its launch extras under the argument provider's
 * key and passes it to a new ShoppingCartReachQtyFragment under that fragment's own key.
 */
package com.torlanix.module.shoppingcart.ui.daldenex.reachqty;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.torlanix.activity.NyBaseContentFragmentActivity;

import arguments.ShoppingCartReachQtyArgumentProvider;

@Deprecated
public class ShoppingCartReachQtyActivity extends NyBaseContentFragmentActivity {

    @Override
    public final Fragment createContentFragment() {
        Bundle bundle = getIntent().getExtras();
        ShoppingCartReachQtyArgumentProvider provider = new ShoppingCartReachQtyArgumentProvider();
        // Missing extras become an empty bundle, so the id falls back to 0 instead of throwing.
        if (bundle == null) {
            provider.arguments = new Bundle();
        } else {
            provider.arguments = bundle;
        }
        int promotionId = provider.arguments.getInt(
                "com.torlanix.base.utils.navigator.argument.provider.ShoppingCartReachQtyArgumentProvider.promotionId",
                0);
        Fragment fragment = new ShoppingCartReachQtyFragment();
        Bundle argsBundle = new Bundle();
        // The fragment reads this key back in onCreateView.
        argsBundle.putInt(ShoppingCartReachQtyFragment.INPUT_ARG_PROMOTION_ID, promotionId);
        fragment.setArguments(argsBundle);
        return fragment;
    }
}
