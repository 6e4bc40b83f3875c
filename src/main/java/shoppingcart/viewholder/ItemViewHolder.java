/*
 * The common RecyclerView holder for the cart lists. It adds a typed bind(T) that each subclass
 * implements to fill its views from one item.
 */
package shoppingcart.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemViewHolder<T> extends RecyclerView.ViewHolder {
    public ItemViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(T data);
}
