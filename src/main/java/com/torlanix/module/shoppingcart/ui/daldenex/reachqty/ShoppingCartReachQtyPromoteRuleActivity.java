/*
 * Hosting activity that pulls a PromotionDetail parcelable out of a nested bundle in its launch
 * extras and hands it to a new ShoppingCartReachQtyPromoteRuleFragment under that fragment's
 * argument key.
 */
package com.torlanix.module.shoppingcart.ui.daldenex.reachqty;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.torlanix.activity.NyBaseContentFragmentActivity;
import com.torlanix.data.model.promotion.PromotionDetail;

import arguments.ShoppingCartReachQtyPromoteRuleArgumentProvider;

public class ShoppingCartReachQtyPromoteRuleActivity extends NyBaseContentFragmentActivity {

    @Override
    public final Fragment createContentFragment() {
        Bundle bundle = getIntent().getExtras();
        ShoppingCartReachQtyPromoteRuleArgumentProvider provider = new ShoppingCartReachQtyPromoteRuleArgumentProvider();
        // Missing extras become an empty bundle so the lookup below runs on a non-null bundle.
        if (bundle == null) {
            provider.arguments = new Bundle();
        } else {
            provider.arguments = bundle;
        }
        // The nested bundle is required: if it is absent, getBundle returns null and the chained
        // getParcelable throws.
        PromotionDetail promotionDetail = (PromotionDetail) provider.arguments
                .getBundle("com.torlanix.base.utils.navigator.argument.provider.ShoppingCartReachQtyPromoteRuleArgumentProvider.RealArgument")
                .getParcelable("com.torlanix.shoppingcart.reachqty.promote.detail");
        Fragment fragment = new ShoppingCartReachQtyPromoteRuleFragment();
        Bundle args = new Bundle();
        args.putParcelable(ShoppingCartReachQtyPromoteRuleFragment.INPUT_ARG_PROMOTION_DETAIL, promotionDetail);
        fragment.setArguments(args);
        return fragment;
    }
}
