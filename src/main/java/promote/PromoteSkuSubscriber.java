/*
 * Observer for the sale-page detail fetched for one list item at a given adapter position. It
 * hides loading first. On success it either opens the SKU dialog or adds the item's first SKU
 * straight to the basket, and logs an analytics event in each case. Any other return code only
 * shows an error toast.
 */
package promote;

import com.torlanix.base.config.AppConfig;
import com.torlanix.data.model.salepagev2info.SalePageWrapper;
import com.torlanix.module.promotion.ui.v2.PromoteDetailFragment;
import com.torlanix.product.sku.ProductSKUDialogFragment;

import api2.ApiReturnCode;
import app.checkout.limit.PromotionTelreMexItem;
import app.image.ToastHelper;
import app.product.sku.CartAction;
import app.rx.ResultObserver;
import baseres.BaseStrings;
import app.tracking.action.PromotionDetailAction;
import app.tracking.action.PromotionDetailSelectTrack;
import app.tracking.action.ShopModule;
import analytics.AnalyticsTracker;

import java.util.Collections;

public final class PromoteSkuSubscriber extends ResultObserver {
    public final PromoteSalePageCallback outerHolder;
    public final int position;
    public final PromotionTelreMexItem item;

    public PromoteSkuSubscriber(PromoteSalePageCallback outerHolder, int i, PromotionTelreMexItem promotionTelreMexItem) {
        super();
        this.outerHolder = outerHolder;
        this.position = i;
        this.item = promotionTelreMexItem;
    }

    @Override
    public final void onNext(Object obj) {
        SalePageWrapper salePageWrapper = (SalePageWrapper) obj;

        PromoteSalePageCallback promoteSalePageCallback = this.outerHolder;
        PromoteDetailFragment promoteDetailFragment = promoteSalePageCallback.presenter.fragment;
        int n = PromoteDetailFragment.staticState;

        // Loading is hidden before the return code is checked, so every outcome leaves it hidden.
        promoteDetailFragment.hideLoading();

        if (salePageWrapper.getSalePageV2InfoReturnCode().equals(ApiReturnCode.API0001.name()) ) {
            PromoteTelreMexSubscriber presenter = promoteSalePageCallback.presenter;
            PromotionTelreMexItem item1 = this.item;

            boolean z = true;

            // The tracking action depends on select mode; the same object feeds the SKU dialog and
            // the event labels.
            ShopModule gaActionType = presenter.fragment.isSelectMode ? new PromotionDetailSelectTrack() : new PromotionDetailAction();

            // Products with SKU choices, and any product while the SKU feature is on, go through
            // the SKU dialog; others are added directly
            if (salePageWrapper.hasSKU() || com.torlanix.base.config.ConfigManager.isSkuFeatureEnabled()) {
                // The fragment records which row opened the dialog before the dialog is shown on
                // the child fragment manager under the tag "TagSKU".
                presenter.fragment.selectedPosition = this.position;
                ProductSKUDialogFragment skuDialogFragment = ProductSKUDialogFragment.Factory.newInstance(
                        salePageWrapper, null, gaActionType, CartAction.AddToBasket, null, null, Collections.emptyList());
                skuDialogFragment.show(presenter.fragment.getChildFragmentManager(), "TagSKU");

                AnalyticsTracker tracker = AnalyticsTracker.Helper.getInstance();
                String actionLabel = gaActionType.getActionLabel(presenter.fragment.requireContext());
                String subtitle = gaActionType.getSubtitle(presenter.fragment.requireContext());
                String valueOf = String.valueOf(item1.telreMex.getSalePageId());
                tracker.getClass();
                // The dialog branch logs the action label, the subtitle and the sale-page id.
                AnalyticsTracker.logGaEvent3(actionLabel, subtitle, valueOf);
            } else {
                // z is always true here, so the direct-add path always marks the basket state as
                // added.
                presenter.fragment.basketState.isAdded = z;
                // The direct add uses the first SKU's id and price with quantity 1 and an empty
                // string, so the SKU list needs at least one entry.
                int propertySetId = salePageWrapper.getSKUPropertySetList().get(0).SaleProductSKUId;
                presenter.fragment.basketLayout.addSalePageToBasket(item1, presenter.fragment.promotionId, propertySetId, 1, "",
                        salePageWrapper.getSKUPropertySetList().get(0).Price);
                // Only the tapped row is refreshed, so it can redraw with the new basket state.
                presenter.fragment.adapter.notifyItemChanged(this.position);

                AnalyticsTracker tracker = AnalyticsTracker.Helper.getInstance();
                String actionLabel = gaActionType.getActionLabel(presenter.fragment.requireContext());
                String title = gaActionType.getTitle(presenter.fragment.requireContext());
                String valueOf = String.valueOf(item1.telreMex.getSalePageId());
                tracker.getClass();
                // Unlike the dialog branch, this event carries the title rather than the subtitle.
                AnalyticsTracker.logGaEvent3(actionLabel, title, valueOf);
            }
        } else {
            ToastHelper.showMessage(promoteSalePageCallback.presenter.fragment.getContext(), promoteSalePageCallback.presenter.fragment.getContext().getString(BaseStrings.salepage_error_message));
        }

    }
}
