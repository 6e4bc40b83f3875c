/*
 * Small tag label view that inflates a tag layout into itself, gives its text view 4dp padding on
 * every side and then styles it in one of two ways depending on a global config flag. When the
 * flag is on, styling is handed entirely to the theme color manager. Otherwise the constructor
 * builds an outlined, rounded background and a text color from theme-resolved colors. After
 * construction, the two setText overloads only change the text and leave the styling alone.
 */
package com.torlanix.product.ui;

import app.util.DimensionUtils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import app.resource.ids.ColorRes2;

import app.salepage3.DimenUtils;
import app.salepage3.ThemeColorKey;
import app.salepage3.ThemeColorManager;

import app.wallet.ui.IdResources;
import app.startup3.LayoutIds;

import com.torlanix.base.config.AppConfig;

public class ProductSmallTagView extends FrameLayout {

    public final TextView tagTextView;

    public ProductSmallTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with a non-null root and no attach flag attaches the layout to this frame and
        // returns the frame itself, so the lookup below searches this view.
        View view = LayoutInflater.from(context).inflate(LayoutIds.layout_product_small_tag_textview, this);
        this.tagTextView = view.findViewById(IdResources.layout_product_small_tag_textview_textview);
        tagTextView.setPadding(
            DimensionUtils.dpToPx(context, 4.0F), DimensionUtils.dpToPx(context, 4.0F),
            DimensionUtils.dpToPx(context, 4.0F), DimensionUtils.dpToPx(context, 4.0F)
        );

        // Flag on: the theme manager applies the shared general tag style, and the hand-built
        // drawable in the other branch is never created.
        if (AppConfig.getInstance().isEnabled()) {
            ThemeColorManager.getInstance().applyGeneralTagStyle(this.tagTextView);
        } else {
            // Flag off: the background gets a 1dp stroke from the tag-frame color and a white
            // fill, both passed through getRegularRedAlpha8Color, with 2dp corners.
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setStroke(
                DimensionUtils.dpToPx(context, 1.0F),
                ThemeColorManager.getInstance().getRegularRedAlpha8Color(context.getResources().getColor(ColorRes2.bg_secondary_tag_frame))
            );
            gradientDrawable.setColor(ThemeColorManager.getInstance().getRegularRedAlpha8Color(Color.WHITE));
            gradientDrawable.setCornerRadius(DimenUtils.dpToPx(2.0F, context.getResources().getDisplayMetrics()));
            // The text color is resolved from the secondary-tag font color, a CMS color resource
            // and the regularColor key name; which one wins is decided inside the theme manager.
            tagTextView.setTextColor(ThemeColorManager.getInstance().resolveColor(
                context.getResources().getColor(ColorRes2.font_secondary_tag),
                ColorRes2.cms_color_regularRed_alpha_60,
                ThemeColorKey.regularColor.name()));
            tagTextView.setBackground(gradientDrawable);
        }
    }

    public void setText(CharSequence cs) {
        this.tagTextView.setText(cs);
    }

    public void setText(@StringRes int resId) {
        this.tagTextView.setText(resId);
    }
}
