/*
 * RxJava flatMap step that removes one cart item on the server. For each TelreMex it calls the
 * remove-item web API with the configured shop id, sale page id, SKU id, group sequence and
 * points-pay details. The call goes through FlowableTransformers.transform, and the resulting
 * Publisher of the String response is returned, so the removal runs only when subscribed.
 */
package app.shoppingcart;

import com.torlanix.data.model.shoppingcart.v4.TelreMex;
import com.torlanix.module.shoppingcart.ui.AbsShoppingCartDataFragment;
import com.torlanix.module.shoppingcart.ui.daldenex.ShoppingCartDaldeNexFragment;
import com.torlanix.retrofit.TorlaNixApiClient;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import org.reactivestreams.Publisher;

import app.startup3.FlowableTransformers;
import com.torlanix.base.config.ConfigManager;

public final class RemoveShoppingCartItemFunction implements Function<TelreMex, Publisher<String>> {
    public final AbsShoppingCartDataFragment fragment;

    public RemoveShoppingCartItemFunction(ShoppingCartDaldeNexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Publisher<String> apply(@NonNull TelreMex telreMex) throws Exception {

        // The stored shipping and pay type selections are cleared before the request is built.
        this.fragment.cartRepository.clearShippingAndPayType();

        String pointsPayType;
        int pointsPayId;
        // Points-pay items send the type "PointsPay" with their pair's id. Any other item sends an
        // empty type and id 0, so a normal item yields ("", 0).
        if (telreMex.isPointsPayPair()) {
            pointsPayId = telreMex.getPointsPayPair().getPointsPayId();
            pointsPayType = "PointsPay";
        } else {
            pointsPayId = 0;
            pointsPayType = "";
        }

        // The shop id comes from global config, not from the item, so every removal targets the
        // configured shop.
        int shopId = ConfigManager.getShopId();

        long salePageId = telreMex.getSalePageId();
        long skuId = telreMex.getSaleProductSKUId();
        int groupSeq = telreMex.getSalePageGroupSeq();

        return FlowableTransformers.transform(TorlaNixApiClient.instance.webApiService.getShoppingCartRemoveItem(
                shopId, salePageId, skuId, groupSeq, pointsPayType, pointsPayId));
    }
}
