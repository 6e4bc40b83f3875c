/*
 * Shows recommendation items in a RecyclerView. onCreateViewHolder inflates a card and stores its
 * views and the current listener in a RecommendationViewHolder, and onBindViewHolder fills the
 * card from the item at that position. The item's type picks the thumbnail and the type icon, and
 * a RecommendationClickListener built on each bind passes taps with that item to the holder's
 * listener. items and listener are public fields the caller sets; items starts empty, so the list
 * shows nothing until items are added.
 */
package app.recommendation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.image.ImageLoader;
import app.infomodule.InfoModuleRecommend;
import app.infomodule2.InfoModuleStringResources;
import app.location.YouTubeUrl;
import app.recommendation.holder.RecommendationClickListener;
import app.recommendation.holder.RecommendationViewHolder;
import app.startup3.DrawableResources;
import app.wallet.ui.IdResources;
import app.startup3.LayoutIds;

import java.util.ArrayList;
import java.util.List;

public final class InfoModuleRecommendAdapter extends RecyclerView.Adapter {

    /**
     * Read only when a holder is created, so holders made before a new listener is assigned keep
     * the one they were given.
     */
    public OnItemClickListener listener;
    public List<InfoModuleRecommend> items;

    public InfoModuleRecommendAdapter() {
        this.items = new ArrayList<>();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecommendationViewHolder viewHolder = (RecommendationViewHolder) holder;
        InfoModuleRecommend item = this.items.get(position);
        viewHolder.titleView.setText(item.getTitle());
        viewHolder.descriptionView.setText(item.getSubTitle());
        // The date view is hidden when the item has no date, so a recycled holder does not keep
        // stale text.
        if (!item.getPublishedDate().isEmpty()) {
            TextView dateView = viewHolder.dateView;
            dateView.setVisibility(View.VISIBLE);
            dateView.setText(item.getPublishedDate());
        } else {
            viewHolder.dateView.setText("");
            viewHolder.dateView.setVisibility(View.GONE);
        }
        // pick the thumbnail source and type icon by the item's content type
        if (viewHolder.itemView.getContext().getString(InfoModuleStringResources.infomodule_video)
                .equals(item.getType().toLowerCase())) {
            YouTubeUrl youTubeUrl = new YouTubeUrl(item.getVideoUrl());
            ImageLoader.getInstance(viewHolder.itemView.getContext())
                    .loadImage(viewHolder.imageView, youTubeUrl.getThumbnailUrl());
            viewHolder.typeImageView.setImageResource(DrawableResources.icon_common_video);
        } else if (viewHolder.itemView.getContext().getString(InfoModuleStringResources.infomodule_album)
                .equals(item.getType().toLowerCase())) {
            viewHolder.typeImageView.setImageResource(DrawableResources.icon_common_album);
            ImageLoader.getInstance(viewHolder.itemView.getContext())
                    .loadImage(viewHolder.imageView, item.getImageUrl());
        } else if (viewHolder.itemView.getContext().getString(InfoModuleStringResources.infomodule_article)
                .equals(item.getType().toLowerCase())) {
            viewHolder.typeImageView.setImageResource(DrawableResources.icon_common_article);
            ImageLoader.getInstance(viewHolder.itemView.getContext())
                    .loadImage(viewHolder.imageView, item.getImageUrl());
        } else {
            // Unknown types clear both images, so a recycled holder does not keep the previous
            // item's thumbnail or icon.
            viewHolder.typeImageView.setImageDrawable(null);
            viewHolder.imageView.setImageDrawable(null);
        }
        // Set on every bind, so a tap reports the item now at this position, not the one the
        // holder first showed.
        viewHolder.clickView.setOnClickListener(new RecommendationClickListener(viewHolder, item));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the item view itself; the parent is
        // passed only for its layout params.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.infomodule_recommandation_image_item, parent, false);
        RecommendationViewHolder viewHolder = new RecommendationViewHolder(view);
        // The whole card is the tap target.
        viewHolder.clickView = view;
        viewHolder.listener = this.listener;
        viewHolder.imageView = (ImageView) view.findViewById(IdResources.recommandation_img);
        viewHolder.typeImageView = (ImageView) view.findViewById(IdResources.recommandation_type_img);
        viewHolder.titleView = (TextView) view.findViewById(IdResources.recommandation_title);
        viewHolder.descriptionView = (TextView) view.findViewById(IdResources.recommandation_description);
        viewHolder.dateView = (TextView) view.findViewById(IdResources.recommandation_date);
        return viewHolder;
    }

    public interface OnItemClickListener {
        void onItemClick(InfoModuleRecommend item);
    }
}
