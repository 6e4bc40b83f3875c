/*
 * Relative layout that inflates LayoutIds.login_fb_layout into itself and applies an ItemDisplay
 * to it: the label text and left icon go on the inner text view, and the background goes on the
 * whole layout.
 */
package com.torlanix.module.login.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.item.ItemDisplay;
import app.startup3.LayoutIds;
import app.promotion.ViewIds;

public class LoginFBBtn extends RelativeLayout {

    public final TextView labelText;

    /**
     * Last mode applied; unlike LoginAppButton, no text color is taken from it.
     */
    public ItemDisplay loginAppMode;

    public LoginFBBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        final View rootView = View.inflate(context, LayoutIds.login_fb_layout, this);
        labelText = (TextView) rootView.findViewById(ViewIds.login_fb_layout_text);
    }

    public void setLoginAppMode(ItemDisplay loginAppMode) {
        this.loginAppMode = loginAppMode;
        this.labelText.setText(loginAppMode.getText());
        this.setBackground(this.loginAppMode.getBackground());

        // An icon id of 0 keeps whatever drawables the label already has.
        if (loginAppMode.getIcon() != 0) {
            final Drawable drawable = getResources().getDrawable(loginAppMode.getIcon());
            this.labelText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
    }
}
