/*
 * Base RecyclerView holder for CMS rows; each subclass fills its item view from one value of type
 * T in bind.
 */
package app.cms.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class CmsViewHolder<T> extends RecyclerView.ViewHolder {
    public abstract void bind(T t);

    public CmsViewHolder(View item) {
        super(item);
    }
}
