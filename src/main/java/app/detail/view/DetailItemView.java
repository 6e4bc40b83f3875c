/*
 * Builds a vertical card row with a title, content text and a "check detail" text, all inflated
 * from a layout and looked up once in the constructor. Callers can limit the content lines, and
 * can make the whole row clickable while showing the check-detail text.
 */
package app.detail.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.coupon4.CouponIds;
import app.coupon4.CouponLayoutResources;
import app.salepage3.DimenUtils;
import app.salepage3.ThemeColorManager;

public final class DetailItemView extends LinearLayout {
    public static final int DEFAULT_INDEX = 0;

    public final TextView checkDetailView;

    public final TextView contentView;

    public final TextView titleView;

    public DetailItemView(@NonNull Context context) {
        super(context);
        // The layout is inflated into this view first, so the findViewById calls below can find
        // its children.
        View.inflate(getContext(), CouponLayoutResources.detail_item, this);
        // 1 is LinearLayout.VERTICAL, so the title, content and check-detail views stack top to
        // bottom.
        setOrientation(1);
        setBackgroundColor(ThemeColorManager.getInstance().getWhiteColor(getResources().getColor(android.R.color.white)));
        int dpToPx = DimenUtils.dpToPx(8.0f, getResources().getDisplayMetrics());
        int dpToPx2 = DimenUtils.dpToPx(12.0f, getResources().getDisplayMetrics());
        // Padding is 12dp left and right and 8dp top and bottom, converted to pixels for the
        // current screen density.
        setPadding(dpToPx2, dpToPx, dpToPx2, dpToPx);
        this.titleView = (TextView) findViewById(CouponIds.detail_item_title);
        this.contentView = (TextView) findViewById(CouponIds.detail_item_content);
        this.checkDetailView = (TextView) findViewById(CouponIds.detail_item_check_detail);
    }

    /**
     * The listener goes on the whole row, not just the check-detail text, so a tap anywhere on the
     * row triggers it.
     */
    public void setCheckDetail(View.OnClickListener onClickListener) {
        // 0 is View.VISIBLE, which shows the check-detail text.
        this.checkDetailView.setVisibility(0);
        setOnClickListener(onClickListener);
    }

    public void setContentMaxLines(int i) {
        this.contentView.setMaxLines(i);
    }
}
