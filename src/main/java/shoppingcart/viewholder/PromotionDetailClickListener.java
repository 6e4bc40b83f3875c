/*
 * On click, opens the promotion-rule page for one promotion. The PromotionDetail travels inside a
 * bundle that is itself nested under an argument-provider key. Nothing happens while the holder
 * has no listener.
 */
package shoppingcart.viewholder;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.torlanix.data.model.promotion.PromotionDetail;

import app.navigation3.IntentNavigator;
import app.navigation3.PageRoutes;
import app.login.StringIds;

public final class PromotionDetailClickListener implements View.OnClickListener {
    public final PromotionViewHolder holder;
    public final PromotionDetail promotion;

    public PromotionDetailClickListener(PromotionViewHolder holder, PromotionDetail promotion) {
        this.holder = holder;
        this.promotion = promotion;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time rather than stored at construction. A listener
        // assigned to the holder after bind is therefore still used.
        PromotionViewHolder.Listener listener = holder.listener;
        if (listener != null) {
            FragmentActivity activity = listener.getHostActivity();
            Bundle detailBundle = new Bundle();
            // putParcelable requires PromotionDetail to be Parcelable. The detail sits two levels
            // deep: inside detailBundle, which goes inside argumentBundle under the provider key.
            detailBundle.putParcelable("com.torlanix.shoppingcart.reachqty.promote.detail", promotion);
            Bundle argumentBundle = new Bundle();
            argumentBundle.putBundle(
                    "com.torlanix.base.utils.navigator.argument.provider.ShoppingCartReachQtyPromoteRuleArgumentProvider.RealArgument",
                    detailBundle);
            // The target page is chosen by a scheme string taken from PageRoutes resources. The
            // extras are attached to the builder before build.
            IntentNavigator.IntentNavigatorBuilder builder = new IntentNavigator.IntentNavigatorBuilder(
                    PageRoutes.resources.getString(StringIds.scheme_shoppingcart_reachqty_promote_rule));
            builder.extras = argumentBundle;
            builder.build().navigate(activity);
        }
    }
}
