/*
 * Opens the full image viewer when a banner page is tapped. It passes the item's whole gallery
 * list and the tapped index.
 */
package app.infomodule.holder;

import java.util.ArrayList;

import banner2.BannerPagerAdapter;
import app.gallery.AlbumItem;

public final class GalleryClickListener implements BannerPagerAdapter.OnBannerClickListener {

    public final BannerViewHolder holder;

    public final AlbumItem source;

    public GalleryClickListener(BannerViewHolder holder, AlbumItem source) {
        this.holder = holder;
        this.source = source;
    }

    @Override
    public final void onBannerClick(int i) {
        // Copies the gallery list into a fresh list, so the opener gets its own list to hold.
        ArrayList arrayList = new ArrayList();
        arrayList.addAll(source.getMAlbumDetailData().getGalleryList());
        // i is the tapped banner index within the gallery list.
        holder.galleryOpener.onImageClicked(arrayList, i);
    }
}
