/*
 * Binds a header that holds an auto-scrolling carousel and two fixed side images. The pager height
 * is the maximum over all carousel materials and is computed before the adapter is built. The
 * indicator attaches only after the adapter is set. The side images come from a separate banner
 * list, at positions 0 and 1.
 */
package app.cms.viewholder;

import android.view.View;
import android.widget.ImageView;

import app.cms.CmsAdapter;
import app.cms.CmsUtils;
import app.cms.adapter.BannerPagerAdapter;
import app.cms.data.HeaderBItem;

import com.torlanix.base.config.ConfigManager;
import com.torlanix.base.views.overflowindicator.OverflowIndicator;
import com.torlanix.data.model.cms.model.data.CmsBannerMaterial;
import com.torlanix.shopapp.theme.view.InfiniteAutoScrollViewPager;
import com.torlanix.ui.SquareImageView;

import java.util.List;

public final class CarouselBannerViewHolder extends CmsViewHolder {

    public CmsAdapter.BannerClickListener listener;
    public InfiniteAutoScrollViewPager carouselPager;
    public OverflowIndicator indicator;
    public SquareImageView firstImage;
    public SquareImageView secondImage;


    @Override
    public final void bind(final Object item) {
        final HeaderBItem data = (HeaderBItem) item;
        final List<CmsBannerMaterial> materialList = data.getData().getCarouselItems();
        final int screenWidth = this.itemView.getResources().getDisplayMetrics().widthPixels;
        // This stays 0 for an empty carousel list, and that 0 is then passed to both the adapter
        // and the pager.
        int targetHeight = 0;

        // Pager height is the tallest carousel image scaled to screen width
        for (final CmsBannerMaterial material : materialList) {
            int height;
            if (material.getImgHeight() == 0) {
                // With no stored height, the image counts as 57 percent of screen width: 1080 px
                // gives 615 px, since 615.6 is truncated.
                height = (int) (screenWidth * 0.57);
            } else {
                final int materialHeight = material.getImgHeight();
                final int materialWidth = material.getImgWidth();
                if (materialWidth <= 0) {
                    // When the width is zero or negative, no ratio is computed and the raw stored
                    // height is used unscaled.
                    height = materialHeight;
                } else {
                    // This scales to full screen width and keeps the aspect ratio: a 750 by 400
                    // image on a 1080 px screen gives 576 px.
                    height = (int) (screenWidth * ((double) materialHeight / materialWidth));
                }
            }
            targetHeight = Math.max(height, targetHeight);
        }

        final BannerPagerAdapter bannerAdapter = new BannerPagerAdapter(this.itemView.getContext(),
                materialList, targetHeight);
        // The listener is copied at bind time, so a later change to this.listener does not reach
        // the adapter.
        bannerAdapter.itemClickListener = this.listener;

        final float time = ConfigManager.getRemoteConfig().getCmsAutoRotateTimer();
        // A zero or negative timer leaves the pager's existing delay unchanged.
        if (time > 0.0f) {
            // The value is converted to milliseconds before the cast, so 2.5 seconds becomes
            // 2500 ms and 0.5 seconds becomes 500 ms.
            this.carouselPager.setAutoScrollDelayMillis(
                    (int) (time * 1000));
        }

        this.carouselPager.setIsShowTransform(false);
        this.carouselPager.setViewHeight(targetHeight);
        this.carouselPager.setAdapter(bannerAdapter);
        // This runs after setAdapter, so the pager already holds the new adapter when the
        // indicator attaches.
        this.indicator.attachToViewPager(this.carouselPager, true);

        final List<CmsBannerMaterial> bannerList = data.getData().getBannerItems();

        if (CmsUtils.hasMaterialAt(0, bannerList)) {
            final CmsBannerMaterial firstMaterial = bannerList.get(0);
            this.firstImage.setTag(firstMaterial);
            this.firstImage.setOnClickListener(new CarouselFirstClickListener(this, firstMaterial));

            // The preset flag is always true for side images, whereas the single-banner holder
            // takes it from the material.
            CmsUtils.bindCmsImage(this.itemView.getContext(),
                    this.firstImage,
                    firstMaterial.getImgUrl(),
                    ImageView.ScaleType.FIT_XY,
                    true);
        }

        if (CmsUtils.hasMaterialAt(1, bannerList)) {
            final CmsBannerMaterial secondMaterial = bannerList.get(1);
            this.secondImage.setTag(secondMaterial);
            this.secondImage.setOnClickListener(new CarouselSecondClickListener(this, secondMaterial));

            CmsUtils.bindCmsImage(this.itemView.getContext(),
                    this.secondImage,
                    secondMaterial.getImgUrl(),
                    ImageView.ScaleType.FIT_XY,
                    true);
        }
    }


    public CarouselBannerViewHolder(final View itemView) {
        super(itemView);
    }
}
