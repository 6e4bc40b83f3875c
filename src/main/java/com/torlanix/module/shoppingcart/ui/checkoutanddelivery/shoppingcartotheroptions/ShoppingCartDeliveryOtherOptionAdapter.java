/*
 * Shows a flat list of DeliveryOption rows in a RecyclerView, and each row's label string decides
 * how it looks. getItemViewType maps the label to one of eight integer codes, onCreateViewHolder
 * turns that code into a layout and a holder, and onBindViewHolder passes the item to the holder's
 * bind. Header rows and the spacer use DeliveryOptionViewHolder. The three temperature option rows
 * share one item layout and use DeliveryOtherOptionViewHolder with the listener. The caller sets
 * both public fields, and items must be non-null before the list first asks for its size.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.shoppingcartotheroptions;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.shoppingcart2.LayoutRes2;

import com.torlanix.data.model.shoppingcart.v4.TemperatureTypeDef;

import deliveryoption.DeliveryOption;
import deliveryoption.DeliveryOptionAltViewHolder;
import deliveryoption.DeliveryOptionBaseViewHolder;
import deliveryoption.DeliveryOptionViewHolder;

import java.util.ArrayList;

public final class ShoppingCartDeliveryOtherOptionAdapter extends RecyclerView.Adapter {

    public ArrayList<DeliveryOption> items;
    /**
     * Only the holders of NORMAL, FREEZER and REFRIGERATOR rows receive this, at creation time, so
     * it should be assigned before any rows are created.
     */
    public ShoppingCartDeliveryOtherOptionListener listener;

    @Override
    public final int getItemCount() {
        return items.size();
    }


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        DeliveryOptionBaseViewHolder viewHolder;
        View view;
        if (viewType == NORMAL_HEAD) {
            view = (inflater.inflate(LayoutRes2.shoppingcart_delivery_other_option_normal_head_item, parent, false));
            viewHolder = new DeliveryOptionViewHolder(view);
        } else if (viewType == NORMAL) {
            view = (inflater.inflate(LayoutRes2.shoppingcart_delivery_other_option_item, null));
            viewHolder = new DeliveryOtherOptionViewHolder(view, listener);
        } else if (viewType == FREEZER_HEAD) {
            view = (inflater.inflate(LayoutRes2.shoppingcart_delivery_other_option_freezer_head_item, parent, false));
            viewHolder = new DeliveryOptionViewHolder(view);
        } else if (viewType == FREEZER) {
            view = (inflater.inflate(LayoutRes2.shoppingcart_delivery_other_option_item, null));
            viewHolder = new DeliveryOtherOptionViewHolder(view, listener);
        } else if (viewType == REFRIGERATOR_HEAD) {
            view = (inflater.inflate(LayoutRes2.shoppingcart_delivery_other_option_refrigerator_head_item, parent, false));
            viewHolder = new DeliveryOptionViewHolder(view);
        } else if (viewType == REFRIGERATOR) {
            view = (inflater.inflate(LayoutRes2.shoppingcart_delivery_other_option_item, null));
            viewHolder = new DeliveryOtherOptionViewHolder(view, listener);
        } else if (viewType == SPACE) {
            view = (inflater.inflate(LayoutRes2.shopping_cart_other_option_space, null));
            viewHolder = new DeliveryOptionViewHolder(view);
        } else {
            // Any label outside the seven known ones ends up here as UNKNOWN (6) and gets a bare
            // TextureView inside a DeliveryOptionAltViewHolder, so an unexpected label still
            // yields a holder.
            viewHolder = new DeliveryOptionAltViewHolder(new TextureView(parent.getContext()));
        }
        return viewHolder;
    }

    private static final int NORMAL = 0;

    private static final int FREEZER = 1;

    private static final int REFRIGERATOR = 2;

    private static final int NORMAL_HEAD = 3;

    private static final int FREEZER_HEAD = 4;

    private static final int REFRIGERATOR_HEAD = 5;
    private static final int SPACE = 7;
    private static final int UNKNOWN = 6;
    @Override
    public final int getItemViewType(int position) {
        // Matching is exact and case-sensitive. Option rows are compared with each
        // TemperatureTypeDef constant's name() and the other rows with fixed strings. For example,
        // a label "FREEZER_HEAD" returns 4 and is built from the freezer head layout. A null label
        // throws at equals.
        final String label = items.get(position).label;
        if(label.equals(TemperatureTypeDef.Normal.name())){
            return NORMAL;
        }
        if(label.equals(TemperatureTypeDef.Freezer.name())){
            return FREEZER;
        }
        if(label.equals(TemperatureTypeDef.Refrigerator.name())){
            return REFRIGERATOR;
        }
        if(label.equals("NORMAL_HEAD")){
            return NORMAL_HEAD;
        }
        if(label.equals("FREEZER_HEAD")){
            return FREEZER_HEAD;
        }
        if(label.equals("REFRIGERATOR_HEAD")){
            return REFRIGERATOR_HEAD;
        }
        if(label.equals("SPACE")){
            return SPACE;
        }
        return UNKNOWN;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder created above is a DeliveryOptionBaseViewHolder, so this cast holds for
        // each view type.
        DeliveryOptionBaseViewHolder vh = (DeliveryOptionBaseViewHolder) holder;
        vh.bind(items.get(position));
    }

    public interface ShoppingCartDeliveryOtherOptionListener {
    }




}
