package com.torlanix.module.shoppingcart.ui.daldenex;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import shoppingcart.salepage.SalePageSpec;

/**
 * Works only as the base of DaldeNexAdapter; any other subclass fails the cast in
 * getItemCount and getItemViewType.
 */
public abstract class DaldeNexBaseAdapter extends RecyclerView.Adapter<DaldeNexBaseAdapter.DaldeNexViewHolder> {

    @Override
    public final int getItemCount() {
        return ((DaldeNexAdapter) this).items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        SalePageSpec salePage = ((DaldeNexAdapter) this).items.get(position);
        // Each item chooses its own view type, which must be one of the codes handled in
        // DaldeNexAdapter.onCreateViewHolder.
        return salePage.getViewType();
    }

    public abstract static class DaldeNexViewHolder<T extends SalePageSpec> extends RecyclerView.ViewHolder {

        /**
         * Holders that show nothing for their item can keep this empty default.
         */
        public void bind(T salePage) {
            // no-op by default
        }

        public DaldeNexViewHolder(View itemView) {
            super(itemView);
        }
    }
}
