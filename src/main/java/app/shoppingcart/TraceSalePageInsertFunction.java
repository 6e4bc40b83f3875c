/*
 * RxJava flatMap step that records a sale page through the trace insert web API and then re-emits
 * the same TelreMex. The sale page id and the configured shop id are sent as strings. After
 * FlowableTransformers.transform, the String response is flatMapped through SalePageJustFunction,
 * so downstream gets the original item, not the response.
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

public final class TraceSalePageInsertFunction implements Function<TelreMex, Publisher<TelreMex>> {
    public final AbsShoppingCartDataFragment fragment;

    public TraceSalePageInsertFunction(ShoppingCartDaldeNexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Publisher<TelreMex> apply(@NonNull TelreMex telreMex) throws Exception {

        String salePageId = String.valueOf(telreMex.getSalePageId());

        int shopId = ConfigManager.getShopId();
        String shopIdString = String.valueOf(shopId);

        // One TelreMex is emitted per response item, so a call that yields no String yields no
        // TelreMex.
        return FlowableTransformers.transform(TorlaNixApiClient.instance.webApiService.getTraceSalePageInsertItem(salePageId, shopIdString))
                .flatMap(new SalePageJustFunction(telreMex));
    }
}
