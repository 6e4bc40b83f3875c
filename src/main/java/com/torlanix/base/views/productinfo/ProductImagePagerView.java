/*
 * Product image header that inflates a layout holding a pager, a page indicator, a sold-out
 * overlay and a coming-soon label. It drives the pager with a ProductImageAdapter that it creates
 * itself. Image taps on the adapter's pages come back as performClick on this view, so click
 * listeners set on this view fire for them. Callers supply URLs through setImageUrls and style
 * pages through setCustomSetting and setDefaultImg. The overlays are exposed through getters so
 * callers can toggle them.
 */
package com.torlanix.base.views.productinfo;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.torlanix.base.views.overflowindicator.OverflowIndicator;

import app.wallet.ui.IdResources;
import app.startup3.LayoutIds;

import java.util.List;

import settings.CustomSetting;
import settings.CustomSettingHolder;

public class ProductImagePagerView extends RelativeLayout {

    public final ViewPager viewPager;
    public final OverflowIndicator indicator;
    public final ProductImageAdapter adapter;
    public final ProductInfoSoldOutView soldOutView;
    public final TextView comingSoonLabel;

    public ProductImagePagerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        View root = inflate(getContext(), LayoutIds.product_info_image_pager_view, this);

        viewPager = root.findViewById(IdResources.product_info_image_view_pager);
        viewPager.requestDisallowInterceptTouchEvent(true);
        viewPager.addOnPageChangeListener(new ImagePagerPageListener(this));

        indicator = root.findViewById(IdResources.product_info_image_indicator);

        soldOutView = root.findViewById(IdResources.product_info_image_soldout);

        comingSoonLabel = root.findViewById(IdResources.product_comingsoon_label);

        adapter = new ProductImageAdapter(getContext());
        adapter.setClickListener(new ImagePagerItemClickAdapter(this));
        viewPager.setAdapter(adapter);
    }

    public TextView getIsComingSoonView() {
        return comingSoonLabel;
    }

    public ProductInfoSoldOutView getSoldOutView() {
        return soldOutView;
    }

    public void setImageUrls(List<String> imageUrls) {
        // Replaces the URL list in place and notifies the adapter, then sets the adapter again and
        // reattaches the indicator to the pager for the new item count.
        adapter.getItems().clear();
        adapter.getItems().addAll(imageUrls);
        adapter.notifyDataSetChanged();

        viewPager.setAdapter(adapter);
        indicator.attachToViewPager(viewPager, false);
    }

    public void setDefaultImg(Drawable defaultImage) {
        adapter.setDefaultImage(defaultImage);
    }

    public void setImagePagerScrollListener(ImagePagerScrollListener lis) {
    }

    @SuppressWarnings("RedundantCast")
    public void setCustomSetting(CustomSetting customSetting) {
        // The adapter always implements CustomSettingHolder, and it stores the setting for pages
        // created afterwards. The viewPager check lets a pager such as
        // ProductInfoImageInfinityViewPager pick up the scale, while a plain ViewPager is skipped.
        if (adapter instanceof CustomSettingHolder) {
            adapter.setCustomSetting(customSetting);
        }

        if (viewPager instanceof CustomSettingHolder) {
            ((CustomSettingHolder) viewPager).setCustomSetting(customSetting);
        }
    }

    public interface ImagePagerScrollListener {
    }

    public void setSalePageId(String salePageId) {
    }

    public void setSalePageType(String salePageType) {
    }
}
