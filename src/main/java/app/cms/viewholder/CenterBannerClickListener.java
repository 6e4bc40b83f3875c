/*
 * Handles clicks on one column image of the center-columns row. It keeps that image's material,
 * and when tapped it casts the holder's current listener to BannerClickHandler and forwards the
 * material.
 */
package app.cms.viewholder;

import android.view.View;

import app.cms.CmsAdapter.BannerClickHandler;

import com.torlanix.data.model.cms.model.data.CmsBannerMaterial;

public final class CenterBannerClickListener implements View.OnClickListener {
    public final CenterColumnsViewHolder holder;
    public final CmsBannerMaterial material;


    public CenterBannerClickListener(final CenterColumnsViewHolder holder, final CmsBannerMaterial material) {
        this.holder = holder;
        this.material = material;
    }


    @Override
    public final void onClick(final View view) {
        ((BannerClickHandler) this.holder.listener).onBannerClick(this.material);
    }
}
