/*
 * RxJava function that wraps each sale-page info result in a SalePageWrapper and emits it as a
 * one-item Flowable. PromoteSkuSubscriber reads the return code and SKU list from that wrapper.
 */
package promote;

import com.torlanix.data.model.salepagev2info.SalePageV2Info;
import com.torlanix.data.model.salepagev2info.SalePageWrapper;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

public final class SalePageWrapFunction implements Function {

    @Override
    public final Object apply(Object obj) throws Exception {
        SalePageV2Info salePageV2Info = (SalePageV2Info) obj;
        return Flowable.just(new SalePageWrapper(salePageV2Info));
    }
}
