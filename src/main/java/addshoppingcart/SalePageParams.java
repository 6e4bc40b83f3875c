package addshoppingcart;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.salepage.SalePageRegularOrder;
import com.torlanix.data.model.salepagev2info.SalePageWrapper;

import app.rx.CompositeDisposableHelper;
import sale.page.info.SalePageListingAdditionalInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Mutable per-screen state; salePageWrapper, regularOrder and specChart start null until a load
 * assigns them.
 */
public final class SalePageParams {
    public SalePageWrapper salePageWrapper;
    /**
     * Final, so the list identity never changes; clear and refill it rather than reassigning.
     */
    public final ArrayList<String> selectedSpecs = new ArrayList<>();
    public SalePageRegularOrder regularOrder;
    public boolean refreshing = false;
    /** Whether the screen shows its own progress while the sale page loads (set by the SKU dialog launcher). */
    public boolean showProgress = false;
    public final CompositeDisposableHelper disposables = new CompositeDisposableHelper();
    public SalePageListingAdditionalInfo additionalInfo;
    /**
     * The member's collection ids, used when the page is sold to members only; refilled in place.
     */
    public final ArrayList<String> memberCollectionIds = new ArrayList<>();
    /** Whether the page is sold to members only, so the member collection ids apply. */
    public boolean isMemberPurchase = false;

    /** Whether the add-to-cart flow uses the sale page's promotion price (set by the product page buttons). */
    public boolean enablePromotionPrice = false;

    public interface SalePageCallback {
        void onSalePageLoaded(SalePageWrapper salePageWrapper);

        void onResult(ReturnCode result);

        void onError(String message);
    }

    /**
     * onEmpty fires for the EMPTY sentinel; onSalePageReady otherwise, with a non-null id list and
     * additional info.
     */
    public interface SalePageLoadCallback {
        void onSalePageReady(SalePageWrapper salePageWrapper,
                             @Nullable SalePageRegularOrder regularOrder,
                             @NonNull List<String> memberCollectionIds,
                             @NonNull SalePageListingAdditionalInfo additionalInfo);

        void onEmpty();
    }
}
