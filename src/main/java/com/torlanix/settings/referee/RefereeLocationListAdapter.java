/*
 * Feeds a list view with location rows of two kinds: header rows that show only a name, and item
 * rows that show a name and can be highlighted. getItemViewType chooses the kind from the position
 * and the current mode. getView inflates a layout only when no recycled view is passed, and keeps
 * the matching ItemBinder in the view's tag. Each call then binds the row at that position through
 * the binder. The caller must set inflater, items, selectedIndex and mode before the list asks for
 * rows.
 */
package com.torlanix.settings.referee;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlanix.data.model.referee.RefereeLocationListInfo;

import java.util.ArrayList;

import app.wallet.ui.IdResources;
import app.startup3.LayoutIds;

public final class RefereeLocationListAdapter extends BaseAdapter {

    /**
     * Only Nearest changes which positions are headers; the other two modes behave the same here.
     */
    public enum LocationListMode {
        All,
        Nearest,
        FitSearch
    }

    public LayoutInflater inflater;
    public ArrayList<RefereeLocationListInfo> items;
    /**
     * Compared with each item row's position in ItemViewHolder.bind; a value that matches no row
     * highlights nothing.
     */
    public int selectedIndex;
    public LocationListMode mode;

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public final long getItemId(int i) {
        return items.get(i).Id;
    }

    @Override
    public final int getViewTypeCount() {
        // Must match the values getItemViewType returns: 0 for a header, 1 for an item.
        return 2;
    }

    @Override
    public final int getItemViewType(int position) {
        // In Nearest mode positions 0 and 2 are headers, so position 1 is a single item under the
        // first header and rows from 3 on are items; in other modes only position 0 is a header.
        if (mode == LocationListMode.Nearest){
            switch (position) {
                case 0:
                case 2:
                    return 0;
                default:
                    return 1;
            }
        } else {
            switch (position) {
                case 0:
                    return 0;
                default:
                    return 1;
            }
        }
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ItemBinder holder = null;
        int viewType = getItemViewType(position);

        // The list recycles views by type, so a passed-in view always carries the holder class
        // made for this type.
        if (convertView == null) {
            switch (viewType) {
                case 0:
                    TitleViewHolder titleViewHolder = new TitleViewHolder();
                    holder = titleViewHolder;

                    convertView = this.inflater.inflate(LayoutIds.referee_location_list_item_title, parent,
                            false);
                    titleViewHolder.titleView = (TextView) convertView.findViewById(
                            IdResources.referee_location_list_item_title);

                    convertView.setTag(holder);
                    break;
                case 1:
                    ItemViewHolder itemViewHolder = new ItemViewHolder();
                    holder = itemViewHolder;

                    convertView = this.inflater.inflate(LayoutIds.referee_location_list_item, parent, false);
                    itemViewHolder.textView = (TextView) convertView
                            .findViewById(IdResources.referee_location_list_item_text);
                    itemViewHolder.layout = (RelativeLayout) convertView.findViewById(IdResources.referee_item_layout);
                    // Read straight after inflation, before any bind can set white, so it is the
                    // layout's own background that later binds restore.
                    itemViewHolder.defaultBackground = itemViewHolder.layout.getBackground();

                    convertView.setTag(holder);
                    break;
            }
        } else {
            holder = (ItemBinder) convertView.getTag();
        }

        // The header holder ignores position and selectedIndex; only item rows use them.
        holder.bind(items.get(position), position, this.selectedIndex);
        return convertView;
    }

    public interface ItemBinder {
        void bind(RefereeLocationListInfo info, int position, int selectedIndex);
    }

    public static final class TitleViewHolder implements ItemBinder {
        public TextView titleView;

        @Override
        public final void bind(RefereeLocationListInfo info, int position, int selectedIndex) {
            this.titleView.setText(info.Name);
        }
    }

    public static final class ItemViewHolder implements ItemBinder {
        public TextView textView;
        public RelativeLayout layout;
        public Drawable defaultBackground;

        @Override
        public final void bind(RefereeLocationListInfo info, int position, int selectedIndex) {
            this.textView.setText(info.Name);

            // The selected row gets a white background; other rows get back the layout's own
            // background, so a recycled view does not keep white after the selection moves.
            if (position == selectedIndex) {
                this.layout.setBackground(new ColorDrawable(Color.WHITE));
            } else {
                this.layout.setBackground(this.defaultBackground);
            }
        }
    }
}
