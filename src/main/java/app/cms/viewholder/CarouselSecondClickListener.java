/*
 * Handles clicks on the carousel header's second side image. It holds the material given at bind
 * time, and on click it casts the holder's listener, read at that moment, to BannerClickHandler
 * and hands it the material.
 */
package app.cms.viewholder;

import android.view.View;

import app.cms.CmsAdapter.BannerClickHandler;

import com.torlanix.data.model.cms.model.data.CmsBannerMaterial;

public final class CarouselSecondClickListener implements View.OnClickListener {
    public final CarouselBannerViewHolder holder;
    public final CmsBannerMaterial material;


    public CarouselSecondClickListener(final CarouselBannerViewHolder holder, final CmsBannerMaterial material) {
        this.holder = holder;
        this.material = material;
    }


    @Override
    public final void onClick(final View view) {
        ((BannerClickHandler) this.holder.listener).onBannerClick(this.material);
    }
}
