/*
 * Shows a RecyclerView list of locations in which each LocationListDataList item picks its own row
 * layout through getType(). The owner fills in the public fields before the list is shown, and
 * getItemCount reads locations directly, so that list must be non-null by then. onCreateViewHolder
 * turns the type into a holder, and onBindViewHolder hands the item, context, listeners and edit
 * flag to that holder's bind method.
 */
package com.torlanix.pelsato.newlocation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.location.LatLng2;
import app.startup3.LayoutIds;

import com.torlanix.data.model.newo2o.LocationListDataList;

import java.util.ArrayList;

public final class StoreLocationAdapter extends RecyclerView.Adapter {

    /**
     * Backing list; getItemViewType and onBindViewHolder index straight into it by adapter
     * position.
     */
    public ArrayList<LocationListDataList> locations;
    public Context context;
    public ItemListener itemListener;
    public boolean isEditable;
    public LatLng2 listener;

    @Override
    public final int getItemCount() {
        return locations.size();
    }

    @Override
    public final int getItemViewType(int position) {
        return this.locations.get(position).getType();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast requires every holder created in onCreateViewHolder to be a LocationViewHolder.
        LocationViewHolder viewHolder = (LocationViewHolder) holder;
        viewHolder.bind(this.context, this.locations.get(position), this.itemListener, this.listener, this.isEditable);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Type 0 gives a store row and type 1 the bottom text row; any other value, such as 2,
        // falls back to the store row layout.
        switch (viewType) {
            case 0: {
                View view = inflater.inflate(LayoutIds.o2o_newstore_list_item, parent, false);
                return new LocationViewHolder.StoreViewHolder(view);
            }
            case 1: {
                View view = inflater.inflate(LayoutIds.o2o_newlocation_bottom_text, parent, false);
                return new LocationViewHolder.EmptyViewHolder(view);
            }
            default: {
                View view = inflater.inflate(LayoutIds.o2o_newstore_list_item, parent, false);
                return new LocationViewHolder.StoreViewHolder(view);
            }
        }
    }

    /**
     * Declares no methods; an instance is only stored in itemListener and passed through to bind.
     */
    public interface ItemListener {

    }
}
