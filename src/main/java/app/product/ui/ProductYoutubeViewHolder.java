package app.product.ui;

import android.view.View;
import android.widget.ImageView;

import adapter.BaseViewHolder;

import app.image.ImageLoader;
import app.image.StringUtils;
import app.location.AdultCensorSettings;
import app.location.YouTubeUrl;
import app.wallet.ui.IdResources;
import product.preview.ProductYoutubeItem;

public final class ProductYoutubeViewHolder extends BaseViewHolder<ProductYoutubeItem> {

    public final ImageView thumbnailView;
    public final ImageView playIconView;

    public ProductYoutubeViewHolder(View itemView) {
        super(itemView);
        thumbnailView = itemView.findViewById(IdResources.viewholder_product_youtube_thumbnail_imageview);
        playIconView = itemView.findViewById(IdResources.viewholder_product_youtube_icon_imageview);
    }

    @Override
    public void bind3(ProductYoutubeItem item) {
        final String thumbnailUrl = new YouTubeUrl(item.url).getThumbnailUrl();
        // With no thumbnail URL the play icon is hidden, and the filter check below keeps it hidden.
        if (!StringUtils.isNullOrBlank(thumbnailUrl)) {
            ImageLoader.getInstance(itemView.getContext()).loadImage(thumbnailView, thumbnailUrl);
        } else {
            playIconView.setVisibility(View.GONE);
        }

        // Play icon visibility rests on the adult filter and on having a thumbnail URL.
        if (AdultCensorSettings.instance.isFilterActive() || StringUtils.isNullOrBlank(thumbnailUrl)) {
            playIconView.setVisibility(View.GONE);
        } else {
            playIconView.setVisibility(View.VISIBLE);
        }
    }
}
