/*
 * Binds a compact banner carousel. It paints the container with the space info's background colour
 * and works out the padding: a fixed 5dp top and bottom with no side padding, or, under the
 * "custom" spacing setting, percentages of the display size. It then sizes the pager to the
 * tallest banner, scaled to the width left after the side padding. Finally it gives the pager a
 * BannerPagerAdapter built from the materials and that height, applies the remote-config rotate
 * delay, and attaches the indicator.
 */
package app.cms.viewholder;

import android.graphics.Color;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torlanix.base.config.ConfigManager;
import com.torlanix.base.views.overflowindicator.OverflowIndicator;
import com.torlanix.data.model.cms.model.data.CmsBannerMaterial;
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo;
import com.torlanix.shopapp.theme.view.InfiniteAutoScrollViewPager;

import java.util.List;

import app.cms.CmsAdapter;
import app.cms.adapter.BannerPagerAdapter;
import app.cms.data.BannerCompactItem;

public final class BannerCompactViewHolder extends CmsViewHolder<BannerCompactItem> {

    public CmsAdapter.BannerClickListener clickListener;

    public ConstraintLayout container;

    public InfiniteAutoScrollViewPager pager;

    public OverflowIndicator indicator;

    public BannerCompactViewHolder(View view) {
        super(view);
    }

    @Override
    public void bind(BannerCompactItem banner) {
        List<CmsBannerMaterial> it = banner.getData().getCmsBannerMaterial();
        CmsSpaceInfo spaceInfo = banner.getData().getCmsSpaceInfo();
        int iDisplayWidth = this.itemView.getResources().getDisplayMetrics().widthPixels;
        int iDisplayHeight = this.itemView.getResources().getDisplayMetrics().heightPixels;
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so bind
        // stops before any padding or pager work.
        int iActiveBackgroundColor = Color.parseColor(spaceInfo.getBackgroundColor());
        this.container.setBackgroundColor(iActiveBackgroundColor);

        int paddingTop = ViewDimens.dpToPx(this.itemView, 5.0f);
        int paddingLeft;
        int paddingRight;
        int paddingBottom = ViewDimens.dpToPx(this.itemView, 5.0f);

        // Under custom spacing, left and right are a percentage of the display width and bottom a
        // percentage of its height, truncated by integer division. For example, 5 percent of 1080
        // gives 54px. A missing side value gives 0, and a missing bottom keeps 5dp.
        if (spaceInfo.getSpacingSetting().equalsIgnoreCase("custom")) {
            if (spaceInfo.getPaddingLeft() != null) {
                paddingLeft = (iDisplayWidth * spaceInfo.getPaddingLeft().intValue()) / 100;
            } else {
                paddingLeft = 0;
            }
            if (spaceInfo.getPaddingRight() != null) {
                paddingRight = (iDisplayWidth * spaceInfo.getPaddingRight().intValue()) / 100;
            } else {
                paddingRight = 0;
            }
            if (spaceInfo.getPaddingBottom() != null) {
                paddingBottom = (iDisplayHeight * spaceInfo.getPaddingBottom().intValue()) / 100;
            }
            // The top percentage is used only when the title is not turned on; otherwise the top
            // padding stays at 5dp.
            if (banner.getData().getCmsTitle().isTurnOn() || spaceInfo.getPaddingTop() == null) {
            } else {
                paddingTop = (iDisplayHeight * spaceInfo.getPaddingTop().intValue()) / 100;
            }
        } else {
            paddingLeft = 0;
            paddingRight = 0;
        }
        // With a hidden title the item view's padding is zeroed, and the container's padding is
        // not set by this bind.
        if (banner.getData().getCmsTitle().isHide()) {
            this.itemView.setPadding(0, 0, 0, 0);
        } else {
            this.container.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }
        // Banners scale to this width. Under custom spacing a 1080px display with 54px on each
        // side gives 972px.
        int dp2Pixels = iDisplayWidth;
        if (spaceInfo.getSpacingSetting().equalsIgnoreCase("custom")) {
            dp2Pixels = iDisplayWidth - paddingLeft - paddingRight;
        }
        // The pager is as tall as the tallest banner scaled to the available width.
        int iMax = 0;
        for (CmsBannerMaterial cmsBannerMaterial : it) {
            int imgHeight = cmsBannerMaterial.getImgHeight();
            // An image height of 0 falls back to 0.57 of the width, so 972 gives 554. Otherwise
            // the height follows the image's aspect ratio: a 600x1200 image on 972 gives 486. A
            // zero or negative image width keeps the raw height.
            if (imgHeight == 0) {
                imgHeight = (int) (dp2Pixels * 0.57);
            } else {
                int imgWidth = cmsBannerMaterial.getImgWidth();
                if (imgWidth > 0) {
                    imgHeight = (int) (dp2Pixels * (((double) cmsBannerMaterial.getImgHeight()) / imgWidth));
                }
            }
            iMax = Math.max(imgHeight, iMax);
        }
        // The adapter takes the holder's clickListener when it is built, so the listener must be
        // assigned before bind.
        BannerPagerAdapter bannerPagerAdapter = new BannerPagerAdapter(this.itemView.getContext(), it, iMax);
        bannerPagerAdapter.itemClickListener = this.clickListener;
        float fA = ConfigManager.getRemoteConfig().getCmsAutoRotateTimer();
        InfiniteAutoScrollViewPager infiniteAutoScrollViewPager = this.pager;
        // Whole seconds only: 2.7 becomes 2000 ms, and anything below one second leaves the pager's
        // own delay.
        if (fA >= 1.0f) {
            infiniteAutoScrollViewPager.setAutoScrollDelayMillis(((int) ConfigManager.getRemoteConfig().getCmsAutoRotateTimer()) * 1000);
        }
        infiniteAutoScrollViewPager.setIsShowTransform(false);
        // An empty material list leaves iMax at 0, so the pager gets zero height.
        infiniteAutoScrollViewPager.setViewHeight(iMax);
        infiniteAutoScrollViewPager.setAdapter(bannerPagerAdapter);
        this.indicator.attachToViewPager(infiniteAutoScrollViewPager, true);
    }
}
