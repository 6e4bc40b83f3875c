/*
 * Holds the code-built PromotionItemView, which starts null; the adapter assigns it right after
 * construction.
 */
package com.torlanix.module.promotion.ui.v1;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.salepage2.PromotionItemView;

public final class ShoppingCartViewHolder extends RecyclerView.ViewHolder {
    public PromotionItemView cartView;

    public ShoppingCartViewHolder(View itemView) {
        super(itemView);
        this.cartView = null;
    }
}
