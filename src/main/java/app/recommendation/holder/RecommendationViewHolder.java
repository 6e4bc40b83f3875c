package app.recommendation.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.recommendation.InfoModuleRecommendAdapter;

/**
 * Holder of one recommendation card; InfoModuleRecommendAdapter fills the view fields and the
 * listener when it creates the holder.
 */
public final class RecommendationViewHolder extends RecyclerView.ViewHolder {
    public View clickView;
    public InfoModuleRecommendAdapter.OnItemClickListener listener;
    public ImageView imageView;
    public ImageView typeImageView;
    public TextView titleView;
    public TextView descriptionView;
    public TextView dateView;

    public RecommendationViewHolder(View view) {
        super(view);
    }
}
