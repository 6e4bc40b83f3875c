/*
 * Feeds a ViewPager one image page per CMS banner, and turns two or more banners into an
 * apparently endless carousel by reporting a large page count and folding each position back onto
 * the list with a modulo. Each page is a fresh image view tagged with its banner, sized to
 * itemHeight, added to the container when instantiated and removed when destroyed; the view itself
 * serves as the page key. cornerRadius and itemClickListener are public fields that callers set
 * after construction.
 */
package app.cms.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.google.android.material.shape.CornerFamily;
import com.torlanix.data.model.cms.model.data.CmsBannerMaterial;

import app.cms.CmsAdapter;
import app.cms.CmsUtils;
import app.text.ItemCounter;

import java.util.List;

public final class BannerPagerAdapter extends PagerAdapter implements ItemCounter {
    public BannerPagerAdapter() { }

    public int itemHeight;

    public List<CmsBannerMaterial> materials;

    public Context context;

    public int cornerRadius = 0;

    public CmsAdapter.BannerClickListener itemClickListener;

    public BannerPagerAdapter(Context context, List<CmsBannerMaterial> materials,
                                    int itemHeight) {
        this.context = context;
        this.itemHeight = itemHeight;
        this.materials = materials;
    }

    @Override
    public int getSectionCount() {
        // Reports the real number of banners, unlike getCount, which is inflated for looping.
        return materials.size();
    }

    @Override
    public int getCount() {
        // With 3 banners the pager sees 30000 pages; with 0 or 1 it sees the real size, so a
        // single banner does not scroll and an empty list creates no pages, which keeps the modulo
        // below from dividing by zero.
        final int LOOP_ITEM_COUNT = 30000;
        return materials.size() > 1 ? LOOP_ITEM_COUNT : materials.size();
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        // Pager position 7 with 3 banners maps to 7 % 3 = 1, the second banner.
        final CmsBannerMaterial bannerMaterial = materials.get(position % materials.size());

        ScaledShapeImageView imageView = new ScaledShapeImageView(context);
        imageView.setTag(bannerMaterial);
        // A radius of 0 or less keeps the view's default shape.
        if (cornerRadius > 0) {
            imageView.setShapeAppearanceModel(
                    imageView.getShapeAppearanceModel()
                            .toBuilder()
                            .setAllCorners(CornerFamily.ROUNDED, cornerRadius)
                            .build());
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read when the click happens, not when the page is built,
                // so assigning it later still reaches pages that already exist.
                itemClickListener.onBannerClick(bannerMaterial);
            }
        });
        CmsUtils.bindCmsImage(context, imageView, bannerMaterial.getImgUrl(),
                ImageView.ScaleType.MATRIX, true);

        final android.view.ViewGroup.LayoutParams lp = new android.view.ViewGroup.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);

        // The fixed itemHeight overrides the WRAP_CONTENT given above, so every page has the same
        // height whatever the image size.
        lp.height = itemHeight;
        imageView.setLayoutParams(lp);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity match works because instantiateItem returns the page view itself as its key.
        return view.equals(object);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
