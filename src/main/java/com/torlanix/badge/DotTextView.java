/*
 * Badge widget that inflates a text view plus a dot image and configures both from the DotTextView
 * XML attributes once, in the constructor. The badge text, colour and pixel size are read from the
 * TypedArray, the dot is shown or hidden by the badge_isshow flag, and the setters afterwards
 * change only the text view.
 */
package com.torlanix.badge;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.wallet.ui.IdResources;
import app.startup3.LayoutIds;
import app.startup3.StyleableResources;

public class DotTextView extends RelativeLayout {

    public final float badgeTextSize;
    public final String badgeText;
    public int badgeColor;

    public final TextView badgeTextView;
    public final ImageView badgeImageView;

    public DotTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        View view = LayoutInflater.from(this.getContext()).inflate(LayoutIds.sidebar_card_badge_layout, this, true);
        this.badgeTextView = view.findViewById(IdResources.sidebar_card_badge_textview);
        this.badgeImageView = view.findViewById(IdResources.sidebar_card_badge_img);

        // The TypedArray must be recycled after use; every attribute is read before the recycle
        // call below.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, StyleableResources.DotTextView, 0, 0);
        this.badgeText = ta.getString(StyleableResources.DotTextView_badge_text);
        // The fallback colour only applies if the attribute exists but cannot be read; without the
        // attribute badgeColor stays at the int default 0.
        if (ta.hasValue(StyleableResources.DotTextView_badge_color)) {
            this.badgeColor = ta.getColor(StyleableResources.DotTextView_badge_color, Color.parseColor("#ff2222"));
        }
        boolean badgeVisibility = ta.getBoolean(StyleableResources.DotTextView_badge_isshow, false);
        // The fallback 12 is in pixels, and the value is applied with COMPLEX_UNIT_PX so no
        // further density scaling happens.
        this.badgeTextSize = ta.getDimensionPixelSize(StyleableResources.DotTextView_badge_textsize, 12);
        ta.recycle();

        if (badgeVisibility) {
            this.badgeImageView.setVisibility(VISIBLE);
        } else {
            this.badgeImageView.setVisibility(GONE);
        }
        this.badgeTextView.setText(this.badgeText);
        this.badgeTextView.setTextColor(this.badgeColor);
        this.badgeTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.badgeTextSize);
    }

    public TextView getTextView() {
        return badgeTextView;
    }

    public void setText(String text) {
        this.badgeTextView.setText(text);
    }

    public void setTextColor(int color) {
        this.badgeTextView.setTextColor(color);
    }

    /**
     * Unlike the constructor, this overload of setTextSize interprets the value in scaled pixels.
     */
    public void setTextSize(int sp) {
        this.badgeTextView.setTextSize(sp);
    }

    public void setText(CharSequence text) {
        this.badgeTextView.setText(text);
    }

}
