/*
 * Holds the free-gift header view, which starts null; the adapter finds it and sets its listener
 * right after construction.
 */
package com.torlanix.module.promotion.ui.v1;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.module.promotion.ui.view.PromotionDetailFreeGiftHeader;

public final class PromotionFreeGiftViewHolder extends RecyclerView.ViewHolder {
    public PromotionDetailFreeGiftHeader freeGiftHeader;

    public PromotionFreeGiftViewHolder(View itemView) {
        super(itemView);
        this.freeGiftHeader = null;
    }
}
