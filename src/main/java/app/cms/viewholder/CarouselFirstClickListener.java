/*
 * Handles clicks on the carousel header's first side image. It keeps the material captured at bind
 * time, and on click it casts the holder's current listener to BannerClickHandler and passes that
 * material to it.
 */
package app.cms.viewholder;

import android.view.View;

import app.cms.CmsAdapter.BannerClickHandler;

import com.torlanix.data.model.cms.model.data.CmsBannerMaterial;

public final class CarouselFirstClickListener implements View.OnClickListener {
    public final CarouselBannerViewHolder holder;
    public final CmsBannerMaterial material;


    public CarouselFirstClickListener(final CarouselBannerViewHolder holder, final CmsBannerMaterial material) {
        this.holder = holder;
        this.material = material;
    }


    @Override
    public final void onClick(final View view) {
        ((BannerClickHandler) this.holder.listener).onBannerClick(this.material);
    }
}
