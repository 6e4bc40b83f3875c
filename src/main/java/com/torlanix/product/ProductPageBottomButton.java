/*
 * Bottom action area of a product page, inflated from layout_product_bottom_button. The two button
 * fields are nullable and the constructor does not set them, so each method acts only on the
 * buttons already assigned and otherwise does nothing. bindSalePage passes the same sale page,
 * regular order, collection ids and listing info to the add-to-cart and buy-now buttons and to the
 * shopping cart button.
 */
package com.torlanix.product;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.startup3.LayoutIds;
import com.torlanix.data.model.salepage.SalePageRegularOrder;
import com.torlanix.data.model.salepagev2info.SalePageWrapper;
import com.torlanix.product.addshoppingcart.ShoppingCartAddShoppingCartBtn;
import com.torlanix.ui.ProductBottomButton;
import sale.page.info.SalePageListingAdditionalInfo;

import java.util.List;

public class ProductPageBottomButton extends FrameLayout {

    @Nullable
    public ProductBottomButton bottomButton;

    @Nullable
    public ShoppingCartAddShoppingCartBtn shoppingCartButton;

    public ProductPageBottomButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // attachToRoot true puts the inflated views directly under this FrameLayout.
        inflater.inflate(LayoutIds.layout_product_bottom_button, this, true);
    }

    public final void bindSalePage(
            SalePageWrapper salePageWrapper,
            @Nullable SalePageRegularOrder salePageRegularOrder,
            @NonNull List<String> subCollectIds,
            @NonNull SalePageListingAdditionalInfo additionalInfo,
            @Nullable ShoppingCartAddShoppingCartBtn.OnCloseListener onCloseListener) {
        // Both inner buttons get identical data with the promotion price turned on, and the
        // wrapper is also kept on bottomButton itself.
        if (this.bottomButton != null) {
            this.bottomButton.addShoppingCartButton.setSalePageWrapper(salePageWrapper);
            this.bottomButton.addShoppingCartButton.setSalePageRegularOrder(salePageRegularOrder);
            this.bottomButton.addShoppingCartButton.setMemberCollectionIds(subCollectIds);
            this.bottomButton.addShoppingCartButton.setEnablePromotionPrice(true);
            this.bottomButton.addShoppingCartButton.setAdditionalInfo(additionalInfo);
            this.bottomButton.buyNowButton.setSalePageWrapper(salePageWrapper);
            this.bottomButton.buyNowButton.setSalePageRegularOrder(salePageRegularOrder);
            this.bottomButton.buyNowButton.setMemberCollectionIds(subCollectIds);
            this.bottomButton.buyNowButton.setEnablePromotionPrice(true);
            this.bottomButton.buyNowButton.setAdditionalInfo(additionalInfo);
            this.bottomButton.salePage = salePageWrapper;
        }
        if (this.shoppingCartButton != null) {
            // Only this button receives onCloseListener, and it takes all values in one call.
            this.shoppingCartButton.setSalePage(salePageWrapper, salePageRegularOrder, subCollectIds, additionalInfo, onCloseListener);
        }
    }

    /**
     * Forwarded only to bottomButton; shoppingCartButton is not told.
     */
    public void setIsHiddenSalePage(boolean isHiddenSalePage) {
        if (this.bottomButton != null) {
            this.bottomButton.setIsHiddenSalePage(isHiddenSalePage);
        }
    }

    public void setIsShared(boolean isShared) {
        if (this.bottomButton != null) {
            this.bottomButton.setIsShare(isShared);
        }
    }
}
