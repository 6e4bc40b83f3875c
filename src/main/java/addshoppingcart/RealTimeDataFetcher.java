/*
 * Maps a loaded sale page to a stream of its real-time data, either a reply fetched from the web
 * API or an EMPTY placeholder.
 */
package addshoppingcart;

import com.torlanix.base.api.TorlaNixApiClientV2;
import com.torlanix.data.model.salepage.SalePageRealTimeData;
import com.torlanix.data.model.salepagev2info.SalePageWrapper;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import app.startup3.FlowableComposeKt;

public final class RealTimeDataFetcher implements Function<SalePageWrapper, Flowable<SalePageRealTimeData>> {

    @Override
    public Flowable<SalePageRealTimeData> apply(SalePageWrapper salePageWrapper) throws Exception {
        // This is an identity check on the sentinel, so an empty page makes no network request and
        // still emits exactly one item.
        if (salePageWrapper == SalePageWrapper.EMPTY) {
            return Flowable.just(SalePageRealTimeData.EMPTY);
        } else {
            int salePageId = salePageWrapper.getSalePageId();
            return FlowableComposeKt.applyDefaultTransformer(
                    TorlaNixApiClientV2.INSTANCE.getWebApiService().getSalePageRealTimeData(salePageId), "compose(...)");
        }
    }
}
