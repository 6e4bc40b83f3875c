package cartapi;

import com.torlanix.retrofit.TorlaNixApiClient;

import org.reactivestreams.Publisher;

import app.startup3.FlowableTransformers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

/**
 * Second step of moving a cart line to the favourites: once the sale page is in the trace list,
 * removes that same line (SKU, group sequence and points-pay pairing) from the cart. The response
 * of the trace insert is not read.
 */
public final class InsertSalePageFunction implements Function<String, Publisher<String>> {
    public final int shopId;
    public final long salePageId;
    public final long saleProductSKUId;
    public final int salePageGroupSeq;
    public final String optionalTypeDef;
    public final int optionalTypeId;

    public InsertSalePageFunction(int shopId, long salePageId, long saleProductSKUId,
            int salePageGroupSeq, String optionalTypeDef, int optionalTypeId) {
        this.shopId = shopId;
        this.salePageId = salePageId;
        this.saleProductSKUId = saleProductSKUId;
        this.salePageGroupSeq = salePageGroupSeq;
        this.optionalTypeDef = optionalTypeDef;
        this.optionalTypeId = optionalTypeId;
    }

    @Override
    public Publisher<String> apply(@NonNull String traceInsertResponse) throws Exception {
        return FlowableTransformers.compose(TorlaNixApiClient.instance.webApiService.getShoppingCartRemoveItem(
                shopId, salePageId, saleProductSKUId, salePageGroupSeq, optionalTypeDef, optionalTypeId));
    }
}
