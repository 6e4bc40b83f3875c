/*
 * Sidebar icon with a small badge image beside its top-right corner. The constructor inflates the
 * layout; onMeasure and onLayout read the children by index, so the layout must keep the icon at
 * index 0 and the badge at index 1. The icon is vertically centred at the left edge and the badge
 * is pinned to the top at the icon's right edge.
 */
package com.torlanix.badge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.DrawableRes;

import app.wallet.ui.IdResources;
import app.startup3.LayoutIds;
import app.theme.TintUtils;

public class SidebarIconBadgeView extends RelativeLayout {

    public final ImageView iconView;
    public final ImageView badgeView;

    public SidebarIconBadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(this.getContext()).inflate(
                LayoutIds.sidebar_icon_badge_img_layout, this, true);

        this.iconView = view.findViewById(IdResources.sidebar_card_badge_img_imgview);
        this.badgeView = view.findViewById(IdResources.sidebar_card_badge_img_badge);
    }

    public final void setIconSize(int naviFontColor, int tintColorRes) {
        // The name aside, this tints the icon through TintUtils with the two given values and
        // changes no size.
        TintUtils.tintImageView(iconView, naviFontColor, tintColorRes);
    }


    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        ImageView imageView = (ImageView) getChildAt(0);
        ImageView badgeImg = (ImageView) getChildAt(1);

        // 這個是icon的Img
        float imgTop = (getMeasuredHeight() - imageView.getMeasuredHeight()) / 2;
        float imgLeft = 0;
        imageView.layout((int) imgLeft, (int) imgTop, imageView.getMeasuredWidth() + (int) imgLeft, imageView.getMeasuredHeight() + (int) imgTop);

        int badgeTop = 0;
        // The badge starts exactly where the icon ends horizontally and at the top edge, so it
        // sits beside the icon's top-right corner.
        int badgeLeft = imageView.getMeasuredWidth();
        badgeImg.layout(badgeLeft, badgeTop, badgeImg.getMeasuredWidth() + badgeLeft, badgeTop + badgeImg.getMeasuredHeight());
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int count = getChildCount();
        int width = 0;
        int height = 0;

        int heightOne = 0;
        int heightTwo = 0;

        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            measureChildWithMargins(view, widthMeasureSpec, 0, heightMeasureSpec, 0);
            // height keeps accumulating, so heightOne is the first child's height and heightTwo is
            // the running total including the second child.
            if (i == 0) {
                width += view.getMeasuredWidth();
                height += view.getMeasuredHeight();

                heightOne = height;
            } else {
                width += view.getMeasuredWidth();
                height += view.getMeasuredHeight();

                heightTwo = height;
            }
        }

        int shadow;
        // For a 40px icon and a 10px badge, heightOne is 40 and heightTwo 50; -10 is not at least
        // 50, so shadow is 50 and the height requested before resolveSize is 50 + 50 = 100 plus
        // padding. With a single child heightTwo stays 0 and shadow equals the icon height.
        if (heightOne - heightTwo >= heightTwo) {
            shadow = heightOne - heightTwo;
        } else {
            shadow = heightTwo;
        }

        width = getPaddingLeft() + getPaddingRight() + width;
        height = getPaddingBottom() + getPaddingTop() + shadow + height;
        width = resolveSize(width, widthMeasureSpec);
        height = resolveSize(height, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    public void setBadgeVisibility(int visibility) {
        this.badgeView.setVisibility(visibility);
    }

    public void setImageResource(@DrawableRes int drawableRes) {
        this.iconView.setImageResource(drawableRes);
    }

}
