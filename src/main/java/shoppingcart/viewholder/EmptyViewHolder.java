/*
 * A row holder with no content: bind ignores its argument, so the row shows the inflated layout
 * unchanged.
 */
package shoppingcart.viewholder;

import android.view.View;

public final class EmptyViewHolder extends ItemViewHolder<Object> {
    public EmptyViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(Object data) { }
}
