/*
 * Collapses a list row to zero height, so an empty product item takes up no space. If the item
 * view has no layout params yet, nothing changes.
 */
package product.firstscreen.viewholder;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import adapter.BaseViewHolder;
import app.productdisplay.EmptyProductHolder;

public final class HeightZeroViewHolder extends BaseViewHolder<EmptyProductHolder> {
    public HeightZeroViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public final void bind3(@NonNull EmptyProductHolder emptyProductHolder) {
        final ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.height = 0;
            // Setting the params back is needed so the view lays itself out again. Changing the
            // height field alone does not trigger a new layout.
            itemView.setLayoutParams(layoutParams);
        }
    }
}
