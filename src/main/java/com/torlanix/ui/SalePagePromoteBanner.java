/*
 * Banner that inflates the promote-banner layout without attaching it, then adds only a
 * BannerViewFlipper, handing it the ViewPager found in that layout.
 */
package com.torlanix.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import app.tracking.action.BannerViewFlipper;

public class SalePagePromoteBanner extends RelativeLayout {
    public final BannerViewFlipper indicatorView;

    public SalePagePromoteBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated with a null root, so none of its views become children of this banner; the
        // pager inside it is reached through the flipper.
        View inflatedLayout = LayoutInflater.from(getContext())
                .inflate(
                        app.startup3.LayoutIds.salepage_promote_banner, null);

        indicatorView = new BannerViewFlipper(getContext());
        indicatorView.setParentViewPager((ViewPager) inflatedLayout.findViewById(
                app.wallet.ui.IdResources.salepage_promote_banner_pager));
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        indicatorView.setLayoutParams(new FrameLayout.LayoutParams(-1, -2));
        indicatorView.setIndicatorPaddingBottom(10.0F);

        this.addView(indicatorView);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent e) {
        return super.onInterceptTouchEvent(e);
    }
}
