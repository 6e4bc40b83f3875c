/*
 * Binds a row that shows a single image, loaded through ImageLoader from the model's title.
 */
package app.shoppingcart.holder;

import android.view.View;
import android.widget.ImageView;

import app.checkout.limit.PromotionDetailTitle;
import app.image.ImageLoader;
import app.promotion.ViewIds;

public final class ImageViewHolder extends PromotionViewHolder<PromotionDetailTitle> {
    public final ImageView imageView = itemView.findViewById(ViewIds.promote_img);

    public ImageViewHolder(View view) {
        super(view);
    }

    @Override
    public void bind(int i, PromotionDetailTitle promotionDetailTitle) {
        ImageLoader instance = ImageLoader.getInstance(itemView.getContext());
        // The title is expected to have no scheme, so "https:" is prepended to form the address
        // that is loaded.
        instance.loadImage(imageView, "https:" + promotionDetailTitle.title);
    }
}
