/*
 * RecyclerView holder whose view fields and click listener start null and are assigned from
 * outside after construction.
 */
package ui.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.recommendation.InfoModuleRecommendAdapter;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public View container;
    public ImageView thumbnail;
    public ImageView badge;
    public TextView titleView;
    public TextView subtitleView;
    public TextView priceView;
    /**
     * ItemClickListener reads this on every click, so it must be set before the row is clicked.
     */
    public InfoModuleRecommendAdapter.OnItemClickListener clickListener;

    public ItemViewHolder(View view) {
        super(view);
    }
}
