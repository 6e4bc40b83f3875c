/*
 * Supplies a view holder whose bind ignores its data, so the item keeps its view exactly as
 * created.
 */
package app.shoppingcart.reachqty;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import shoppingcart.viewholder.ItemViewHolder;

public final class PlaceholderViewHolder extends ItemViewHolder {

    public PlaceholderViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void bind(@Nullable Object data) {
    }
}
