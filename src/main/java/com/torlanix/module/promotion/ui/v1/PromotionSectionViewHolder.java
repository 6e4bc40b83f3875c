/*
 * Holds the section header view, which starts null until the adapter looks it up right after
 * construction.
 */
package com.torlanix.module.promotion.ui.v1;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.module.promotion.ui.view.PromotionSectionHeaderView;

public final class PromotionSectionViewHolder extends RecyclerView.ViewHolder {
    public PromotionSectionHeaderView sectionHeader;

    public PromotionSectionViewHolder(View itemView) {
        super(itemView);
        sectionHeader = null;
    }
}
