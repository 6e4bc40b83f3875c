/*
 * Handles the add-to-cart click of a sale page row by loading that sale page's details. It keeps
 * the holder, item and row position it was created with. On click it shows the fragment's loading
 * view, records the item as selected, and starts a request whose result goes to a
 * PromoteSkuSubscriber along with the callback, position and item.
 */
package app.shoppingcart.holder;

import android.view.View;

import app.checkout.limit.PromotionTelreMexItem;

import com.torlanix.base.config.ConfigManager;
import com.torlanix.retrofit.TorlaNixApiClient;

import io.reactivex.disposables.Disposable;

import promote.PromoteSalePageCallback;
import promote.PromoteTelreMexSubscriber;
import promote.PromoteSkuSubscriber;
import promote.PromotionAdapter;
import promote.SalePageWrapFunction;

import app.startup3.FlowableTransformers;

public final class PromoteDetailClickListener implements View.OnClickListener {
    public final PromotionTelreMexItem item;
    public final int position;
    public final SalePageViewHolder salePageHolder;

    public PromoteDetailClickListener(SalePageViewHolder salePageViewHolder, PromotionTelreMexItem promotionTelreMexItem, int i) {
        salePageHolder = salePageViewHolder;
        item = promotionTelreMexItem;
        position = i;
    }

    @Override
    public final void onClick(View view) {
        PromotionAdapter.PromotionListener listener = salePageHolder.listener;
        // No request is made while the holder has no listener.
        if (listener != null) {
            PromoteSalePageCallback promoteSalePageCallback = (PromoteSalePageCallback) listener;
            PromoteTelreMexSubscriber promoteTelreMexSubscriber = promoteSalePageCallback.presenter;
            promoteTelreMexSubscriber.fragment.loadingView.setVisibility(View.VISIBLE);
            promoteTelreMexSubscriber.fragment.selectedRenvoTor = item;
            // The sale page id is sent as text together with the shop id and API version. The
            // returned Disposable is added to the fragment's disposables, so it is tracked with
            // the fragment's other subscriptions.
            promoteTelreMexSubscriber.fragment.disposables.add((Disposable) FlowableTransformers.applySchedulers(TorlaNixApiClient.instance.cdnService.getSalePageV2Info(ConfigManager.getShopId(), String.valueOf(item.telreMex.getSalePageId()), ConfigManager.apiVersion, "AndroidApp", true)).flatMap(new SalePageWrapFunction()).subscribeWith(new PromoteSkuSubscriber(promoteSalePageCallback, position, item)));
        }
    }
}
