/*
 * Base holder for promotion rows; subclasses fill their views from a typed model in bind.
 */
package app.shoppingcart.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class PromotionViewHolder<T> extends RecyclerView.ViewHolder {
    public PromotionViewHolder(View view) {
        super(view);
    }

    public abstract void bind(int i, T t);
}
