/*
 * Abstract RecyclerView holder typed by a GalleryItemTypeProvider that only passes its item view
 * to the base class.
 */
package infomodule.detail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.gallery.GalleryItemTypeProvider;

public abstract class CouponViewHolder<T extends GalleryItemTypeProvider> extends RecyclerView.ViewHolder {

    public CouponViewHolder(View itemView) {
        super(itemView);
    }
}
