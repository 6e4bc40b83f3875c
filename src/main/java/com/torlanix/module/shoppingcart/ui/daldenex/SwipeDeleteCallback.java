package com.torlanix.module.shoppingcart.ui.daldenex;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import stripe.IdResources;

import cart.GiftCouponViewHolder;

import daldenex.SalePageAltViewHolder;
import daldenex.SalePageCustomViewHolder;
import daldenex.SalePageDayOrderViewHolder;
import daldenex.SalePageFixedTypeViewHolder;
import daldenex.SalePageViewHolder;
import daldenex.SalePageWorkingDayViewHolder;
import daldenex.ShippingTypeViewHolder;

/**
 * Lets cart item rows be swiped toward the start edge. Dragging to reorder is turned off, and
 * other rows cannot be swiped.
 */
public final class SwipeDeleteCallback extends ItemTouchHelper.Callback {

    public DaldeNexAdapter adapter;

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {

        // Only the sale-page and gift-coupon holders can be swiped. A new swipeable holder must be
        // added here and must contain both ids that clearView and onChildDraw look up.
        if (viewHolder instanceof SalePageViewHolder || viewHolder instanceof SalePageCustomViewHolder
                || viewHolder instanceof ShippingTypeViewHolder || viewHolder instanceof SalePageWorkingDayViewHolder
                || viewHolder instanceof GiftCouponViewHolder || viewHolder instanceof SalePageAltViewHolder
                || viewHolder instanceof daldenex.GiftCouponViewHolder || viewHolder instanceof SalePageFixedTypeViewHolder
                || viewHolder instanceof SalePageDayOrderViewHolder) {
            return ItemTouchHelper.Callback.makeMovementFlags(0, ItemTouchHelper.START);
        } else {
            // Zero flags turn off both drag and swipe for this row.
            return ItemTouchHelper.Callback.makeMovementFlags(0, 0);
        }
    }


    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
        // Finishing the swipe is passed on through onStartDrag. Removal is up to the listener, and
        // this callback does not reset the row.
        adapter.listener.onStartDrag(viewHolder);
    }

    @Override
    public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {

        // This resets the inner view's translation; the default would reset the whole item view,
        // which never moved. Only the inner item view moves, so the favourite or delete text
        // behind it shows as it is uncovered.
        ItemTouchHelper.Callback.getDefaultUIUtil().clearView(viewHolder.itemView.findViewById(IdResources.shoppingcart_salepage_item_view));
        viewHolder.itemView.findViewById(IdResources.tv_shoppingcart_favorite_or_delete).setVisibility(View.GONE);
    }

    @Override
    public final void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {

        // Draws the offset on the inner view, not on the holder's item view, and shows the action
        // text for as long as drawing goes on.
        ItemTouchHelper.Callback.getDefaultUIUtil().onDraw(c, recyclerView, viewHolder.itemView.findViewById(IdResources.shoppingcart_salepage_item_view), dX, dY, actionState, isCurrentlyActive);
        viewHolder.itemView.findViewById(IdResources.tv_shoppingcart_favorite_or_delete).setVisibility(View.VISIBLE);
    }

}
