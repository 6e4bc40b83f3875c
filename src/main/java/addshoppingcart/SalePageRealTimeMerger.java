/*
 * Merges a sale page with its real-time data by identity checks on the sentinels: an empty page
 * stays EMPTY whatever the data, empty data returns the page unchanged, and otherwise a new
 * wrapper pairs the page's info with the fresh data.
 */
package addshoppingcart;

import com.torlanix.data.model.salepage.SalePageRealTimeData;
import com.torlanix.data.model.salepagev2info.SalePageWrapper;

import io.reactivex.functions.BiFunction;

public final class SalePageRealTimeMerger implements BiFunction<SalePageWrapper, SalePageRealTimeData, SalePageWrapper> {
    @Override
    public SalePageWrapper apply(SalePageWrapper salePageWrapper, SalePageRealTimeData realTimeData) throws Exception {
        if (salePageWrapper == SalePageWrapper.EMPTY) {
            return SalePageWrapper.EMPTY;
        } else if (realTimeData == SalePageRealTimeData.EMPTY) {
            return salePageWrapper;
        } else {
            return new SalePageWrapper(salePageWrapper.getSalePageInfo(), realTimeData);
        }
    }
}
