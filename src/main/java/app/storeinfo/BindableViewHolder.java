/*
 * Base for RecyclerView holders that fill their item view from one bound value.
 */
package app.storeinfo;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BindableViewHolder<T> extends RecyclerView.ViewHolder {

    public BindableViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(T wrapper);
}
