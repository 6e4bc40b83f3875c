/*
 * Frame layout that inflates the YouTube button layout into itself and styles it from the theme.
 * The text view gets the secondary button text color and a play-circle icon on its left in the
 * same color. The frame itself gets the secondary button background drawable.
 */
package com.torlanix.product.firstscreen.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.promotion.StringRes2;

import app.wallet.ui.IdResources;
import app.startup3.LayoutIds;

import app.salepage3.ThemeColorManager;
import app.salepage3.IconStateDrawables;

/**
 * Product youtube Layout.
 */

public class ProductYoutubeLayout extends FrameLayout {

    /**
     * Stays null when the view is built in the layout editor, because the constructor returns
     * before the lookup.
     */
    public TextView textView;

    public ProductYoutubeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(LayoutIds.layout_product_youtube, this, true);
        // In layout editor preview the inflated layout is kept, but theme colors and icon
        // drawables are skipped.
        if (isInEditMode()) {
            return;
        }
        textView = this.findViewById(IdResources.layout_product_youtube_textview);
        textView.setTextColor(ThemeColorManager.getInstance().getSecondaryButtonTextColor());
        // Only the left slot gets a drawable; the top, right and bottom slots are cleared.
        textView.setCompoundDrawablesWithIntrinsicBounds(
                IconStateDrawables.createStateIconDrawable(
                        getContext(),
                        StringRes2.ico_play_circle,
                        null,
                        null,
                        0,
                        ThemeColorManager.getInstance().getSecondaryButtonTextColor(),
                        0),
                null,
                null,
                null);
        setBackground(ThemeColorManager.getInstance().createSecondaryButtonDrawable(getContext()));
    }

}
