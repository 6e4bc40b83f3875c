/*
 * Observer for the shopping cart activity's combined pay and shipping settings load. On success it
 * unpacks a Pair of pay and shipping details; on error it builds new default instances of both.
 * Either way it marks shipping loaded, puts the pay detail in cartDataHolder and the shipping
 * detail in pageState, then calls showDaldeNex. The screen therefore appears even after a failed
 * load.
 */
package app.shoppingcart;

import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity;

import app.rx.ResultObserver;
import kotlin.Pair;
import checkout.settings.CheckoutPaySettingDetail;
import checkout.settings.CheckoutShippingSettingDetail;

public final class ShoppingCartDataObserver extends ResultObserver {
    public final ShoppingCartActivityHolder holder;

    public ShoppingCartDataObserver(ShoppingCartActivityHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onError(Throwable e) {
        ShoppingCartActivityHolder holder = this.holder;
        if (holder != null) {
            // Default-constructed details let a failed load run the same activity update as a
            // successful one.
            CheckoutPaySettingDetail detail = new CheckoutPaySettingDetail();
            CheckoutShippingSettingDetail shippingDetail = new CheckoutShippingSettingDetail();

            ShoppingCartActivity activity = holder.activity;
            // Set before showDaldeNex, which runs after the fields are filled.
            activity.isShippingLoaded = true;
            activity.cartDataHolder = detail;
            activity.pageState = shippingDetail;
            activity.showDaldeNex();
        }
    }

    @Override
    public void onNext(Object result) {
        Pair<?, ?> pair = (Pair<?, ?>) result;
        ShoppingCartActivityHolder holder = this.holder;
        if (holder != null) {
            // Pair order matters: first must be the pay detail and second the shipping detail, or
            // the casts throw.
            CheckoutPaySettingDetail detail = (CheckoutPaySettingDetail) pair.getFirst();
            CheckoutShippingSettingDetail shippingDetail = (CheckoutShippingSettingDetail) pair.getSecond();

            ShoppingCartActivity activity = holder.activity;
            activity.isShippingLoaded = true;
            activity.cartDataHolder = detail;
            activity.pageState = shippingDetail;
            activity.showDaldeNex();
        }
    }
}
