/*
 * Click handler for the promotion detail share button; it reads the holder's listener and
 * promotion at click time.
 */
package app.shoppingcart.holder;

import android.view.View;

import com.torlanix.data.model.promotion.v2.PromotionV2Data;

import promote.PromotionAdapter;

public final class ShareClickListener implements View.OnClickListener {
    public final PromotionDetailViewHolder holder;

    public ShareClickListener(PromotionDetailViewHolder viewholder) {
        holder = viewholder;
    }

    @Override
    public final void onClick(View view) {
        PromotionAdapter.PromotionListener listener = holder.listener;
        PromotionV2Data promotionV2Data = holder.promotion;
        listener.getClass();
    }
}
