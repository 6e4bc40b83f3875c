/*
 * Message icon with a small badge text placed over its upper-right edge. The constructor inflates
 * the layout and sets the icon image and circular background; onMeasure and onLayout position the
 * two children by index, so the layout must keep the image at index 0 and the badge at index 1.
 */
package com.torlanix.badge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.salepage3.DimenUtils;
import app.startup3.DrawableResources;
import app.wallet.ui.IdResources;
import app.startup3.LayoutIds;

public class NotifyBadgeView extends RelativeLayout {

    public final ImageView iconView;
    public final TextView badgeTextView;

    public NotifyBadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(this.getContext()).inflate(
                LayoutIds.sidebar_card_badge_img_layout, this, true);

        this.iconView = view.findViewById(IdResources.sidebar_card_badge_img_imgview);
        this.badgeTextView = view.findViewById(IdResources.sidebar_card_badge_txt_badge);

        this.iconView.setImageResource(DrawableResources.ic_btn_sidebar_message);
        this.iconView.setBackgroundResource(DrawableResources.sidebar_message_circle);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int count = getChildCount();
        int width = 0;
        int height = 0;
        View view = null;
        // Children are measured and their widths and heights summed, as if placed side by side and
        // stacked; for a 40x40 icon and a 12x12 badge with no padding this requests 52x52 before
        // resolveSize applies the spec.
        for (int i = 0; i < count; i++) {
            view = getChildAt(i);
            measureChildWithMargins(view, widthMeasureSpec, 0, heightMeasureSpec, 0);
            width += view.getMeasuredWidth();
            height += view.getMeasuredHeight();
        }
        width = getPaddingLeft() + getPaddingRight() + width;
        height = getPaddingBottom() + getPaddingTop() + height;
        width = resolveSize(width, widthMeasureSpec);
        height = resolveSize(height, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        ImageView imageView = (ImageView) getChildAt(0);
        TextView badgeTextView = (TextView) getChildAt(1);

        //先放置IMG.
        float imgTop = (getMeasuredHeight() - imageView.getMeasuredHeight()) / 2;
        // The icon is centred in the measured box; the int subtraction is halved with integer
        // division before the casts.
        int imgLeft = (int) (float) ((getMeasuredWidth() - imageView.getMeasuredWidth()) / 2);
        imageView.layout(imgLeft, (int) imgTop, imageView.getMeasuredWidth() + imgLeft, imageView.getMeasuredHeight() + (int) imgTop);

        // 計算badge的計算，然後才放置.
        float circleTop = (getMeasuredHeight() - imageView.getMeasuredHeight()) / 2;
        float circleLeft = (getMeasuredWidth() - imageView.getMeasuredWidth()) / 2;

        // A 1dp stroke in pixels, used to pull the badge inward by one stroke width.
        int stroke = DimenUtils.dpToPx(1.0F, getResources().getDisplayMetrics());

        // The icon is treated as a circle with diameter equal to its width and the badge centre is
        // put on the 45 degree point of its top-right edge; for a 40px icon at offset 0, a 12px
        // badge and a 3px stroke, x = 20/1.414 + 20 - 6 - 3 = 25.14 and y = 20 - 14.14 - 6 + 3 =
        // 2.86, so it lands at (25, 2).
        double x = (float) (imageView.getMeasuredWidth() / 2 / Math.pow(2, 0.5) + imageView.getMeasuredWidth() / 2 - badgeTextView.getMeasuredWidth() / 2 - stroke + circleLeft);
        double y = (float) (imageView.getMeasuredWidth() / 2 - imageView.getMeasuredWidth() / 2 / Math.pow(2, 0.5) - badgeTextView.getMeasuredHeight() / 2 + stroke + circleTop);

        badgeTextView.layout((int) x, (int) y, badgeTextView.getMeasuredWidth() + (int) x, (int) y + badgeTextView.getMeasuredHeight());
    }

    public void setBadgeVisibility(int visibility) {
        this.badgeTextView.setVisibility(visibility);
    }

}
