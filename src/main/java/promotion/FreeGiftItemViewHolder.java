/*
 * Wraps a row view for a RecyclerView and caches no child views.
 */
package promotion;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class FreeGiftItemViewHolder extends RecyclerView.ViewHolder {
    public FreeGiftItemViewHolder(View view) {
        super(view);
    }
}
