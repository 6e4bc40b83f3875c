/*
 * RecyclerView view holder base for basket rows; subclasses implement bind to fill the held view
 * from one item.
 */
package basket;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseBasketViewHolder<T> extends RecyclerView.ViewHolder {

    public abstract void bind(T item);

    public BaseBasketViewHolder(View view) {
        super(view);
    }
}
