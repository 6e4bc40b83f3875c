/*
 * Binds a single-image banner row. It sets the background, chooses padding from dp defaults or
 * screen-percentage settings, and, unless the title is hidden, shows the columns view and then
 * sizes, loads and wires up the image. Clicks go through ImageBannerClickListener, which reads
 * this holder's listener field only when the image is tapped.
 */
package app.cms.viewholder;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import app.cms.CmsAdapter;
import app.cms.CmsUtils;
import app.cms.data.BannerItem;

import com.torlanix.cms.views.CmsColumnsView;
import com.torlanix.cms.views.CmsImageView;
import com.torlanix.data.model.cms.model.data.CmsBanner;
import com.torlanix.data.model.cms.model.data.CmsBannerMaterial;
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo;

public final class BannerViewHolder extends CmsViewHolder {

    /**
     * The click listener casts this to BannerClickHandler, so the object set here must implement
     * that type.
     */
    public CmsAdapter.BannerClickListener listener;
    public CmsColumnsView columns;
    public CmsImageView image;


    @Override
    public final void bind(final Object item) {
        final BannerItem data = (BannerItem) item;
        final CmsBanner banner = data.getData();
        final CmsSpaceInfo info = banner.getCmsSpaceInfo();
        final int width = this.itemView.getResources().getDisplayMetrics().widthPixels;
        final int height = this.itemView.getResources().getDisplayMetrics().heightPixels;

        this.itemView.setBackgroundColor(Color.parseColor(info.getBackgroundColor()));

        // The defaults are 10 dp on the sides and 5 dp at top and bottom. They hold unless spacing
        // is custom and the matching value is non-null.
        int paddingL = ViewDimens.dpToPx(this.itemView, 10);
        int paddingR = ViewDimens.dpToPx(this.itemView, 10);
        int paddingT = ViewDimens.dpToPx(this.itemView, 5);
        int paddingB = ViewDimens.dpToPx(this.itemView, 5);

        // Custom spacing is given as a percentage of the screen size
        if (info.getSpacingSetting().equalsIgnoreCase("custom")) {
            if (info.getPaddingLeft() != null) {
                // The value is a percent of screen width, truncated: 5 on a 1080 px screen gives
                // 54 px. Top and bottom use screen height instead, so 3 on a 1910 px screen gives
                // 57 px.
                paddingL = (info.getPaddingLeft() * width) / 100;
            }

            if (info.getPaddingRight() != null) {
                paddingR = (info.getPaddingRight() * width) / 100;
            }

            if (info.getPaddingBottom() != null) {
                paddingB = (info.getPaddingBottom() * height) / 100;
            }

            if (info.getPaddingTop() != null) {
                // Custom top padding is ignored while the title is turned on, so the 5 dp default
                // stays.
                if (banner.getCmsTitle().isTurnOn() == false) {
                    paddingT = (info.getPaddingTop() * height) / 100;
                }
            }
        }

        final boolean hideTitle = data.getData().getCmsTitle().isHide();

        // A hidden title collapses the columns view and zeroes all padding, and the image is then
        // neither sized nor rebound.
        if (hideTitle) {
            this.columns.setVisibility(View.GONE);
            this.itemView.setPadding(0, 0, 0, 0);
        } else {
            this.columns.setVisibility(View.VISIBLE);
            this.itemView.setPadding(paddingL, paddingT, paddingR, paddingB);

            if (CmsUtils.hasMaterialAt(0, banner.getCmsBannerMaterial())) {
                final CmsBannerMaterial material = banner.getCmsBannerMaterial().get(0);

                // A nonzero stored height supplies explicit pixel dimensions and clears the
                // percentage; otherwise the fixed 0.57 percentage is used.
                if (material.getImgHeight() != 0) {
                    this.image.setPicHeight(material.getImgHeight());
                    this.image.setPicWidth(material.getImgWidth());
                    this.image.setPercentage(null);
                } else {
                    this.image.setPercentage(0.57);
                }

                this.image.setOnClickListener(new ImageBannerClickListener(this, material));

                CmsUtils.bindCmsImage(this.itemView.getContext(),
                        this.image,
                        material.getImgUrl(),
                        ImageView.ScaleType.FIT_XY,
                        material.isPresetImage());
            }
        }
    }


    public BannerViewHolder(final View itemView) {
        super(itemView);
    }
}
