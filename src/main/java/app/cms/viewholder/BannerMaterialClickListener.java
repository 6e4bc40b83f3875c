/*
 * Forwards a tap on a banner to the parent holder's click listener as a banner click for the
 * material stored here. The parent's clickListener must implement CmsAdapter.BannerClickHandler,
 * or the cast fails.
 */
package app.cms.viewholder;

import android.view.View;

import com.torlanix.data.model.cms.model.data.CmsBannerMaterial;

import app.cms.CmsAdapter;

public final class BannerMaterialClickListener implements View.OnClickListener {

    public final SixColumnsViewHolder parent;

    public final CmsBannerMaterial material;

    public BannerMaterialClickListener(SixColumnsViewHolder parent2, CmsBannerMaterial material2) {
        this.parent = parent2;
        this.material = material2;
    }

    @Override
    public void onClick(View it) {
        ((CmsAdapter.BannerClickHandler) this.parent.clickListener).onBannerClick(this.material);
    }
}
