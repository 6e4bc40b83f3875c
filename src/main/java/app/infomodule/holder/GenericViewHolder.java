package app.infomodule.holder;

import android.view.View;

import app.gallery.GalleryItemTypeProvider;
import infomodule.detail.CouponViewHolder;

/**
 * Holder with no type-specific views, bound with any item of the list.
 */
public final class GenericViewHolder extends CouponViewHolder<GalleryItemTypeProvider> {

    public GenericViewHolder(View itemView) {
        super(itemView);
    }
}
