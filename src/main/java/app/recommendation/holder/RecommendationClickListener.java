package app.recommendation.holder;

import android.view.View;

import app.infomodule.InfoModuleRecommend;

/**
 * Passes a tap on a recommendation card with its item to the holder's listener, when one is set.
 */
public final class RecommendationClickListener implements View.OnClickListener {
    public final RecommendationViewHolder holder;
    public final InfoModuleRecommend item;

    public RecommendationClickListener(RecommendationViewHolder holder, InfoModuleRecommend item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (holder.listener != null) {
            holder.listener.onItemClick(item);
        }
    }
}
