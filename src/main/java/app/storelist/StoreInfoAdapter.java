/*
 * Feeds a RecyclerView from the untyped items list, inflating the same store-info layout for every
 * row and binding each item to its holder.
 */
package app.storelist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.shoppingcart2.LayoutRes2;
import app.storeinfo.BindableViewHolder;
import app.storeinfo.StoreInfoViewHolder;

import java.util.ArrayList;

public final class StoreInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ArrayList items = new ArrayList();

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    /**
     * The holder is cast to BindableViewHolder, so every holder created here must implement it;
     * the item is passed on without a type check.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ((BindableViewHolder) holder).bind(this.items.get(i));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view type is ignored, and the row is inflated unattached so RecyclerView can attach
        // it itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutRes2.storelist_store_info, viewGroup, false);
        return new StoreInfoViewHolder(inflate);
    }
}
