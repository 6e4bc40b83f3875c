/*
 * Shows rows in a RecyclerView and picks a layout and view holder from each row's type. Types 0, 1
 * and 2 get a top header, a point cell and a bottom text row. Any other type falls back to a point
 * cell. Binding hands each row to its RewardPointViewHolder, which casts it to the item class it
 * expects.
 */
package rewardpoints.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.listitem.ListRowItem;

import app.startup3.LayoutIds;

public final class
RewardPointAdapter extends
RecyclerView.Adapter
{
    public final ArrayList<ListRowItem> items = new ArrayList<>();

    /** Replaces the rows with {@code newItems}; the caller still notifies the adapter. */
    public final void setItems(java.util.List<? extends ListRowItem> newItems) {
        this.items.clear();
        this.items.addAll(newItems);
    }

    @Override
    public final int
    getItemCount()
    {return this.items.size();}

    /**
     * The row's own type becomes the viewType that onCreateViewHolder switches on.
     */
    @Override
    public final int
    getItemViewType(int $)
    {return this.items.get($).getType();}

    @Override
    public final void
    onBindViewHolder(
        RecyclerView.ViewHolder holder,
        int                     position)
    {
        // Every branch of onCreateViewHolder returns a RewardPointViewHolder subclass, so this
        // cast holds for holders made here.
        RewardPointViewHolder<?> rewardHolder = (RewardPointViewHolder<?>)holder;
        rewardHolder.bind(this.items.get(position));
    }

    @Override
    public final RecyclerView.ViewHolder
    onCreateViewHolder(ViewGroup context, int $)
    {
        LayoutInflater inflate = LayoutInflater.from(context.getContext());
        View view;
        switch ($) {
            case 0:
                view = inflate.inflate(LayoutIds.reward_my_point_top_item, context, false);
                return new RewardPointViewHolder.TopItemViewHolder(view);

            case 1:
                view = inflate.inflate(LayoutIds.reward_point_recycleview_layout, context, false);
                return new RewardPointViewHolder.PointViewHolder(view);

            case 2:
                view = inflate.inflate(LayoutIds.reward_my_point_bottom_text_item, context, false);
                return new RewardPointViewHolder.BottomTextViewHolder(view);

            // Unknown types get a point cell, so a row with an unexpected type still gets a
            // holder. Its bind then casts the row to ToggleListItem.
            default:
                view = inflate.inflate(LayoutIds.reward_point_recycleview_layout, context, false);
                return new RewardPointViewHolder.PointViewHolder(view);
        }
    }
}
