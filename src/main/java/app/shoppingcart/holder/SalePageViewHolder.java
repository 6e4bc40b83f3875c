/*
 * Binds a sale page item in a promotion list and decides whether its add-to-cart button reacts to
 * clicks.
 */
package app.shoppingcart.holder;

import android.view.View;

import com.torlanix.base.config.SoldOutActionType;
import com.torlanix.data.model.promotion.v2.PromoteTelreMex;

import app.checkout.limit.PromotionTelreMexItem;
import salepage.RenvoTorView;

import promote.PromotionAdapter;

public final class SalePageViewHolder extends PromotionViewHolder<PromotionTelreMexItem> {
    public PromotionAdapter.PromotionListener listener;
    public PromoteTelreMex salePage;
    /**
     * Assigned outside this class; bind calls it, so it must be set before the first bind.
     */
    public RenvoTorView salePageView;

    public SalePageViewHolder(View view) {
        super(view);
    }

    @Override
    public void bind(int i, PromotionTelreMexItem promotionTelreMexItem) {
        salePage = promotionTelreMexItem.telreMex;
        salePageView.setData(promotionTelreMexItem);
        PromoteTelreMex promoteTelreMex = salePage;
        PromoteDetailClickListener promoteDetailClickListener = new PromoteDetailClickListener(this, promotionTelreMexItem, i);
        if (promoteTelreMex != null) {
            // A sold-out item stays clickable only when its sold-out action matches
            // BACK_IN_STOCK_ALERT, compared ignoring case. Otherwise the listener is cleared, so a
            // reused row drops any earlier listener.
            if (promoteTelreMex.isSoldOut() && !promoteTelreMex.getSoldOutActionType().equalsIgnoreCase(SoldOutActionType.BACK_IN_STOCK_ALERT.getValue())) {
                salePageView.addToCartButton.setOnClickListener(null);
            } else {
                salePageView.addToCartButton.setOnClickListener(promoteDetailClickListener);
            }
        }
    }
}
