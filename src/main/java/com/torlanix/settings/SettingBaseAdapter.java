/*
 * An abstract RecyclerView adapter base whose view holders are typed by a SettingItem subclass and
 * are filled through a single bind call.
 */
package com.torlanix.settings;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.settings.items.SettingItem;

public abstract class SettingBaseAdapter extends RecyclerView.Adapter<SettingBaseAdapter.SettingBaseViewHolder> {

    public static abstract class SettingBaseViewHolder<T extends SettingItem> extends RecyclerView.ViewHolder {

        public SettingBaseViewHolder(View view) {
            super(view);
        }

        /**
         * This does nothing by default, so a holder that shows item data has to override it.
         */
        public void bind(T item) {
        }
    }
}
