/*
 * Binds a row of image columns. It sets the background colour and paddings of 10dp at the sides
 * and 5dp top and bottom; custom spacing turns top and bottom into percentages of the display
 * height. A hidden title hides the columns and zeroes the padding. Otherwise each image child is
 * bound to the banner material at its own index, or cleared when that index has no material.
 */
package app.cms.viewholder;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.torlanix.cms.views.CmsColumnsView;
import com.torlanix.cms.views.CmsImageView;
import com.torlanix.data.model.cms.model.data.CmsBanner;
import com.torlanix.data.model.cms.model.data.CmsBannerMaterial;
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo;

import app.cms.CmsAdapter;
import app.cms.CmsUtils;
import app.cms.data.CmsItemBannerF_6Columns;

public final class SixColumnsViewHolder extends CmsViewHolder<CmsItemBannerF_6Columns> {

    public CmsColumnsView columns;

    public CmsAdapter.BannerClickListener clickListener;

    public SixColumnsViewHolder(View view) {
        super(view);
    }

    @Override
    public void bind(CmsItemBannerF_6Columns banner) {
        CmsBanner cmsBanner = banner.getCmsBanner();
        CmsSpaceInfo spaceInfo = cmsBanner.getCmsSpaceInfo();
        int iDisplayHeight = this.itemView.getResources().getDisplayMetrics().heightPixels;
        this.itemView.setBackgroundColor(Color.parseColor(spaceInfo.getBackgroundColor()));
        int paddingLeft = ViewDimens.dpToPx(this.itemView, 10.0f);
        int paddingRight = ViewDimens.dpToPx(this.itemView, 10.0f);
        int paddingTop = ViewDimens.dpToPx(this.itemView, 5.0f);
        int paddingBottom = ViewDimens.dpToPx(this.itemView, 5.0f);
        // Only top and bottom follow custom percentages, and left and right stay at 10dp. For
        // example, 3 percent of a 2000px height gives 60px, truncated by integer division.
        if (spaceInfo.getSpacingSetting().equalsIgnoreCase("custom")) {
            if (spaceInfo.getPaddingBottom() != null) {
                paddingBottom = (iDisplayHeight * spaceInfo.getPaddingBottom().intValue()) / 100;
            }
            // The top percentage applies only when the title is not turned on.
            if (spaceInfo.getPaddingTop() != null && !cmsBanner.getCmsTitle().isTurnOn()) {
                paddingTop = (iDisplayHeight * spaceInfo.getPaddingTop().intValue()) / 100;
            }
        }
        if (banner.getCmsBanner().getCmsTitle().isHide()) {
            // 8 is View.GONE; 0, used below, is View.VISIBLE.
            this.columns.setVisibility(8);
            this.itemView.setPadding(0, 0, 0, 0);
        } else {
            this.columns.setVisibility(0);
            this.itemView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            int childCount = this.columns.getChildCount();
            // Children are matched to materials by index, so with fewer materials than children
            // the extra image views are cleared.
            for (int i = 0; i < childCount; i++) {
                View item = this.columns.getChildAt(i);
                // Children that are not images are left as they were; images with no material at
                // their index are cleared of their image and click listener.
                if (item instanceof CmsImageView && CmsUtils.hasMaterialAt(i, cmsBanner.getCmsBannerMaterial())) {
                    CmsBannerMaterial cmsBannerMaterial = cmsBanner.getCmsBannerMaterial().get(i);
                    // A known image height passes the material's pixel height and width and clears
                    // the percentage; a height of 0 sets the percentage to 1.0 instead.
                    if (cmsBannerMaterial.getImgHeight() != 0) {
                        ((CmsImageView) item).setPicHeight(cmsBannerMaterial.getImgHeight());
                        ((CmsImageView) item).setPicWidth(cmsBannerMaterial.getImgWidth());
                        ((CmsImageView) item).setPercentage(null);
                    } else {
                        ((CmsImageView) item).setPercentage(Double.valueOf(1.0d));
                    }
                    item.setOnClickListener(new BannerMaterialClickListener(this, cmsBannerMaterial));
                    // Each image is loaded with FIT_CENTER and the material's preset-image flag.
                    CmsUtils.bindCmsImage(this.itemView.getContext(), (ImageView) item, cmsBannerMaterial.getImgUrl(), ImageView.ScaleType.FIT_CENTER, cmsBannerMaterial.isPresetImage());
                } else if (item instanceof CmsImageView) {
                    CmsUtils.clearCmsImage((ImageView) item);
                }
            }
        }
    }
}
