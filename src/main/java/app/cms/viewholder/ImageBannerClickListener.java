/*
 * Handles clicks on the single banner image. It holds the material bound with the image, and on
 * click it casts the holder's listener, read at that moment, to BannerClickHandler and passes the
 * material on.
 */
package app.cms.viewholder;

import android.view.View;

import app.cms.CmsAdapter.BannerClickHandler;

import com.torlanix.data.model.cms.model.data.CmsBannerMaterial;

public final class ImageBannerClickListener implements View.OnClickListener {
    public final BannerViewHolder holder;
    public final CmsBannerMaterial material;


    public ImageBannerClickListener(final BannerViewHolder holder, final CmsBannerMaterial material) {
        this.holder = holder;
        this.material = material;
    }


    @Override
    public final void onClick(final View view) {
        ((BannerClickHandler) this.holder.listener).onBannerClick(this.material);
    }
}
