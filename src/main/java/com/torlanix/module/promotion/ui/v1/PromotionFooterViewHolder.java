/*
 * Holds the footer title and click listener; both start null and are filled in by the adapter
 * right after construction.
 */
package com.torlanix.module.promotion.ui.v1;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class PromotionFooterViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public PromotionDetailAdapter.OnPromoteItemClickListener listener;

    public PromotionFooterViewHolder(View itemView) {
        super(itemView);
        this.titleView = null;
        this.listener = null;
    }
}
