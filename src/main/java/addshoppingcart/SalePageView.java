package addshoppingcart;

import androidx.annotation.StringRes;

import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.salepage.SalePageRegularOrder;
import com.torlanix.data.model.salepagev2info.SalePageWrapper;
import com.torlanix.product.data.SpecChartData;

import app.tracking.action.ShopModule;
import sale.page.info.PromotionInfo;

import java.util.List;

/**
 * What AddShoppingCartPresenter asks of the view that holds an add-to-cart button (a product card,
 * a sale page card, the activity page, the add-to-cart button itself): progress, messages, the
 * SKU dialog, the cart page, the restricted, promotion and login alerts, and the tracking events
 * of the add.
 */
public interface SalePageView {

    void showProgress();

    /** A message given by its string resource, e.g. "added to cart" or "sold out". */
    void showMessage(@StringRes int messageRes);

    /** A message given as text, e.g. the server's error message. */
    void showErrorMessage(String message);

    /** The return code of an add-to-cart request, sent after every reply (success or not). */
    void onAddToCartResult(ReturnCode returnCode);

    void onAddCartSuccess(SalePageWrapper salePageWrapper, ShopModule mode);

    /** A GA event of the add, by the string resources of its category, action and label. */
    void trackAddToCart(@StringRes int category, @StringRes int action, @StringRes int label);

    void trackSalePageView(ShopModule mode, int salePageId);

    /** The page is a bundle (SelraRel), which is added to the cart from its own web page. */
    void openSelraRel(String salePageId, String salePageCode, ShopModule mode);

    /** regularOrder and specChartData may be null; memberCollectionIds is empty unless member-only. */
    void showAddToCartDialog(SalePageWrapper salePageWrapper,
                             ShopModule mode,
                             SalePageRegularOrder regularOrder,
                             List<String> memberCollectionIds,
                             SpecChartData specChartData);

    void showMemberRestrictedPromotions(List<PromotionInfo> promotionInfoList);

    void showCartPage();

    void showRestrictedAlert();

    void showLoginRequired();
}
