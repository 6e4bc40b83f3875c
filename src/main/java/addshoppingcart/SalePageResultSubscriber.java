/*
 * Receives a sale page paired with its extra info and forwards it to a SalePageLoadCallback. A
 * page that is not empty goes out as ready, with its regular order, member collection ids and
 * additional info; the EMPTY sentinel goes out as empty.
 */
package addshoppingcart;

import com.torlanix.data.model.salepage.SalePageRegularOrder;
import com.torlanix.data.model.salepagev2info.SalePageWrapper;

import java.util.List;

import app.rx.ResultObserver;

import android.util.Pair;

public final class SalePageResultSubscriber extends ResultObserver<Pair<SalePageWrapper, AddShoppingCartSalePageOtherInfo>> {
    public final SalePageParams.SalePageLoadCallback callback;

    /**
     * AddShoppingCartCallback must implement SalePageLoadCallback for this assignment to compile.
     */
    public SalePageResultSubscriber(AddShoppingCartCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onNext(Pair<SalePageWrapper, AddShoppingCartSalePageOtherInfo> value) {
        Object wrapper = value.first;
        Object otherInfo = value.second;
        SalePageWrapper emptyFlag = SalePageWrapper.EMPTY;
        SalePageParams.SalePageLoadCallback callback = this.callback;
        // This is an identity check against the EMPTY sentinel, and only a page that is not empty
        // casts and reads the second value, so the info is never touched for an empty page.
        if (wrapper == emptyFlag) {
            callback.onEmpty();
        } else {
            SalePageRegularOrder salePageRegularOrder = ((AddShoppingCartSalePageOtherInfo) otherInfo).getRegularOrder();
            List<String> memberCollectionIds = ((AddShoppingCartSalePageOtherInfo) otherInfo).getMemberCollectionIds();
            callback.onSalePageReady((SalePageWrapper) wrapper, salePageRegularOrder, memberCollectionIds, ((AddShoppingCartSalePageOtherInfo) otherInfo).getAdditionalInfo());
        }
    }
}
