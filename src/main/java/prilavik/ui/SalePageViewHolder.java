/*
 * Plain holder for a sale page card.
 */
package prilavik.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SalePageViewHolder extends RecyclerView.ViewHolder {

    public SalePageViewHolder(View itemView) {
        super(itemView);
    }
}
