/*
 * Holds a row view for the promotion detail list and looks up its PromotionDetailHeader once, in
 * the constructor, so binding code can reach it directly.
 */
package promotion;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.promotion.ViewIds;

import com.torlanix.module.promotion.ui.view.PromotionDetailHeader;

public final class PromotionHeaderViewHolder extends RecyclerView.ViewHolder {
    public final PromotionDetailHeader header;

    public PromotionHeaderViewHolder(View view) {
        super(view);
        this.header = (PromotionDetailHeader) view.findViewById(ViewIds.header);
    }
}
