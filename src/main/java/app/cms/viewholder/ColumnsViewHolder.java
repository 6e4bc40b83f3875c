/*
 * Binds a wide banner row whose columns-view children are filled by index from the banner's
 * materials. The background, dp defaults and screen-height percentage padding work as in the
 * center-columns holder. Here, though, images use FIT_XY scaling and clicks go through
 * MultiClickListener with a first argument of 0.
 */
package app.cms.viewholder;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import app.cms.CmsAdapter;
import app.cms.CmsUtils;
import app.cms.data.BannerWideItem;

import com.torlanix.cms.views.CmsColumnsView;
import com.torlanix.cms.views.CmsImageView;
import com.torlanix.data.model.cms.model.data.CmsBanner;
import com.torlanix.data.model.cms.model.data.CmsBannerMaterial;
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo;

public final class ColumnsViewHolder extends CmsViewHolder {

    public CmsAdapter.BannerClickListener listener;
    public CmsColumnsView columns;


    @Override
    public final void bind(final Object item) {
        final BannerWideItem data = (BannerWideItem) item;
        final CmsBanner banner = data.getData();
        final CmsSpaceInfo info = banner.getCmsSpaceInfo();
        // Screen height drives both custom vertical paddings. Horizontal padding has no custom
        // path and stays at 10 dp.
        final int height = this.itemView.getResources().getDisplayMetrics().heightPixels;

        // An unparseable color string makes Color.parseColor throw IllegalArgumentException before
        // any padding is set.
        this.itemView.setBackgroundColor(Color.parseColor(info.getBackgroundColor()));

        int paddingL = ViewDimens.dpToPx(this.itemView, 10);
        int paddingR = ViewDimens.dpToPx(this.itemView, 10);
        int paddingT = ViewDimens.dpToPx(this.itemView, 5);
        int paddingB = ViewDimens.dpToPx(this.itemView, 5);

        if (info.getSpacingSetting().equalsIgnoreCase("custom")) {
            if (info.getPaddingBottom() != null) {
                // For example, a bottom value of 2 on a 1920 px tall screen gives 38 px, because
                // 3840 / 100 is truncated.
                paddingB = (info.getPaddingBottom() * height) / 100;
            }

            if (info.getPaddingTop() != null) {
                // While the title is turned on, the 5 dp top default is kept even if a custom top
                // value exists.
                if (banner.getCmsTitle().isTurnOn() == false) {
                    paddingT = (info.getPaddingTop() * height) / 100;
                }
            }
        }

        final boolean hideTitle = data.getData().getCmsTitle().isHide();

        if (hideTitle) {
            this.columns.setVisibility(View.GONE);
            this.itemView.setPadding(0, 0, 0, 0);
        } else {
            this.columns.setVisibility(View.VISIBLE);
            this.itemView.setPadding(paddingL, paddingT, paddingR, paddingB);

            final int childCount = this.columns.getChildCount();
            // Each child is visited by position, and its index also serves as the material index.
            for (int index = 0; index < childCount; index++) {
                final View child = this.columns.getChildAt(index);

                if (child instanceof CmsImageView) {
                    // When the list has no material at this index, the child is cleared, so a
                    // shorter list leaves the trailing image slots empty.
                    if (CmsUtils.hasMaterialAt(index, banner.getCmsBannerMaterial())) {
                        final CmsBannerMaterial material = banner.getCmsBannerMaterial().get(index);

                        // A height of zero means no dimensions are given, and the view switches to
                        // a percentage of 1.0.
                        if (material.getImgHeight() != 0) {
                            ((CmsImageView) child).setPicHeight(material.getImgHeight());
                            ((CmsImageView) child).setPicWidth(material.getImgWidth());
                            ((CmsImageView) child).setPercentage(null);
                        } else {
                            ((CmsImageView) child).setPercentage(1.0);
                        }

                        child.setOnClickListener(new MultiClickListener(0, this, material));

                        CmsUtils.bindCmsImage(this.itemView.getContext(),
                                (ImageView) child,
                                material.getImgUrl(),
                                ImageView.ScaleType.FIT_XY,
                                material.isPresetImage());
                    } else {
                        CmsUtils.clearCmsImage((ImageView) child);
                    }
                }
            }
        }
    }


    public ColumnsViewHolder(final View itemView) {
        super(itemView);
    }
}
