/*
 * Zips a sale page wrapper with its add-to-cart extra info into an Android Pair, wrapper first and
 * info second, the order SalePageResultSubscriber reads them in.
 */
package addshoppingcart;

import com.torlanix.data.model.salepagev2info.SalePageWrapper;

import io.reactivex.functions.BiFunction;

import android.util.Pair;

public final class SalePageCombiner implements BiFunction<SalePageWrapper, AddShoppingCartSalePageOtherInfo, Pair<SalePageWrapper, AddShoppingCartSalePageOtherInfo>> {
    @Override
    public Pair<SalePageWrapper, AddShoppingCartSalePageOtherInfo> apply(SalePageWrapper salePageWrapper, AddShoppingCartSalePageOtherInfo otherInfo) {
        return new Pair<>(salePageWrapper, otherInfo);
    }
}
