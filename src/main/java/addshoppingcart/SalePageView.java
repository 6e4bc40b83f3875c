package addshoppingcart;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.salepage.SalePageRegularOrder;
import com.torlanix.data.model.salepagev2info.SalePageWrapper;
import com.torlanix.product.data.SpecChartData;

import app.tracking.action.ShopModule;
import sale.page.info.PromotionInfo;

import java.util.List;

/**
 * Display contract for the sale page screen; loading, empty, content and error states each have
 * their own callback.
 */
public interface SalePageView {

    void showLoading();

    void hideLoading();

    void showEmpty();

    /**
     * regularOrder and specChartData may be null; memberCollectionIds must be a list, never null.
     */
    void showSalePage(@NonNull SalePageWrapper salePageWrapper,
                      @NonNull ShopModule shopModule,
                      @Nullable SalePageRegularOrder salePageRegularOrder,
                      @NonNull List<String> memberCollectionIds,
                      @Nullable SpecChartData specChartData);

    void showSpecSelection(@NonNull String groupName, @NonNull String itemName, @NonNull ShopModule shopModule);

    @Deprecated
    void showSelectedSpec(int specGroupPosition, int childGroupPosition, int specGroupSize);

    void showQuantity(@NonNull ShopModule shopModule, int quantity);

    void showPromotions(@NonNull List<PromotionInfo> item);

    void showSalePageDetail(SalePageWrapper salePageWrapper, ShopModule shopModule);

    void hideContent();

    void showMessage(@NonNull String s);

    void showApiError(ReturnCode returnCode);

    void showErrorCode(int errorCode);
}
