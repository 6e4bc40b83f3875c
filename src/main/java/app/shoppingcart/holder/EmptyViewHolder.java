/*
 * Placeholder row holder whose bind ignores its position and model, so the row shows nothing.
 */
package app.shoppingcart.holder;

import android.view.View;

public final class EmptyViewHolder extends PromotionViewHolder {
    public EmptyViewHolder(View view) {
        super(view);
    }

    @Override
    public void bind(int i, Object model) {
    }
}
