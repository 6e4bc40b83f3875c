/*
 * Inflates a shop header layout into this view and keeps its title text and must-buy tag for
 * callers. setTitle and setBackground only update those inflated parts, and nothing here changes
 * the tag's visibility.
 */
package com.torlanix.module.promotion.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.wallet.ui.IdResources;
import app.startup3.LayoutIds;

public class PromotionSectionHeaderView extends RelativeLayout {

    /**
     * inflate with attachToRoot true returns the header itself, so setBackground changes this
     * view's own background.
     */
    public final View rootView;
    public final TextView titleView;
    public final View mustBuyTag;

    public PromotionSectionHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rootView = LayoutInflater.from(getContext()).inflate(LayoutIds.shopheader_layout, this, true);
        titleView = (TextView) rootView.findViewById(IdResources.shopheader_title);
        mustBuyTag = rootView.findViewById(IdResources.shopheader_mustbuy_tag);
    }

    public void setBackground(int resId) {
        rootView.setBackgroundResource(resId);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

}
