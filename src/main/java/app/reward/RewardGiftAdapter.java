/*
 * RecyclerView adapter over a mutable list of ListItem entries. The view type of each row comes
 * from the item's getType, and onCreateViewHolder inflates the matching layout and holder.
 * onBindViewHolder then casts the holder to RewardGiftViewHolder and hands it the item at that
 * position. Callers fill items directly, and nothing here calls a notify method.
 */
package app.reward;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.listitem.ListItem;

import app.startup3.LayoutIds;

public final class RewardGiftAdapter extends RecyclerView.Adapter {

    /**
     * Backing list; each position indexes into it for view type, binding and count.
     */
    public final ArrayList<ListItem> items = new ArrayList<>();

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RewardGiftViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
        // Type 0 builds the top holder, which only reacts to clicks; its item must be a
        // ClickableListItem or bind throws ClassCastException.
        case 0:
            View photo_detail = inflater.inflate(LayoutIds.reward_gift_top_item, parent, false);
            holder = new RewardGiftViewHolder.RewardTopViewHolder(photo_detail);
            break;

        case 1:
            View reward_list_item = inflater.inflate(LayoutIds.reward_gift_detail_list_item, parent, false);
            holder = new RewardGiftViewHolder.RewardItemViewHolder(reward_list_item);
            break;

        // Any type other than 0 falls back to the same reward row as type 1, so an unknown type
        // never yields a null holder.
        default:
            View reward_item = inflater.inflate(LayoutIds.reward_gift_detail_list_item, parent, false);
            holder = new RewardGiftViewHolder.RewardItemViewHolder(reward_item);
        }

        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RewardGiftViewHolder viewHolder = (RewardGiftViewHolder)holder;
        viewHolder.bind(items.get(position));
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        return items.get(position).getType();
    }
}
