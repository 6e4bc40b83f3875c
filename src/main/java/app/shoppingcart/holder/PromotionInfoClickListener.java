/*
 * Opens the promotion info page for the promotion currently bound in a PromotionDetailViewHolder.
 * On click it reaches the fragment through the listener's presenter. It then wraps the promotion
 * and the shopping-cart flag in extras and navigates using the route string held in a resource.
 */
package app.shoppingcart.holder;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.navigation3.IntentNavigator;
import app.navigation3.PageRoutes;
import app.promotion.StringRes2;

import com.torlanix.data.model.promotion.v2.PromotionV2Data;

import promote.PromoteSalePageCallback;
import promote.PromoteTelreMexSubscriber;
import promote.PromotionAdapter;

public final class PromotionInfoClickListener implements View.OnClickListener {
    public final PromotionDetailViewHolder holder;

    public PromotionInfoClickListener(PromotionDetailViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        PromotionAdapter.PromotionListener listener = holder.listener;
        PromotionV2Data data = holder.promotion;
        // Requires the holder's listener to be a PromoteSalePageCallback.
        PromoteTelreMexSubscriber presenter = ((PromoteSalePageCallback) listener).presenter;
        FragmentActivity activity = presenter.fragment.getActivity();
        boolean isFromShoppingCart = presenter.fragment.isFromShoppingCart;
        Bundle bundle = new Bundle();
        bundle.putParcelable("com.torlanix.promoteinfo.activity.data", data);
        // The promotion goes in an inner bundle. The outer bundle carries that bundle and the
        // shopping-cart flag under the argument provider's keys.
        Bundle arguments = new Bundle();
        arguments.putBundle("com.torlanix.base.utils.navigator.argument.provider.PromotionInfoArgumentProvider.RealArgument",
                bundle);
        arguments.putBoolean("com.torlanix.base.utils.navigator.argument.provider.PromotionInfoArgumentProvider.IsOpenFromShoppingCart",
                isFromShoppingCart);
        IntentNavigator.IntentNavigatorBuilder builder = new IntentNavigator.IntentNavigatorBuilder(PageRoutes.resources.getString(StringRes2.scheme_promotion_info));
        builder.extras = arguments;
        builder.build().navigate(activity);
    }
}
