/*
 * Text view that restyles itself from an ItemDisplay the same way the login buttons do (text,
 * background, text color from getCount and a left icon), except that the resend icon is tinted
 * before it is drawn.
 */
package com.torlanix.module.login.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.item.ItemDisplay;
import stripe.DrawableIds;
import app.theme.TintUtils;

public class LoginChecksumButton extends AppCompatTextView {

    public LoginChecksumButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoginChecksumMode(ItemDisplay mode) {
        this.setText(mode.getText());
        this.setBackground(mode.getBackground());
        this.setTextColor(mode.getCount());
        if (mode.getIcon() != 0) {
            // Only the resend icon is tinted, with one fixed color parsed from a hex string and
            // passed as both color arguments; every other icon is drawn as loaded.
            if (mode.getIcon() == DrawableIds.icon_login_resend) {
                final Drawable drawable = TintUtils.tintDrawable(this.getResources().getDrawable(mode.getIcon()), Color.parseColor("#ff9933"), Color.parseColor("#ff9933"));
                setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            } else {
                setCompoundDrawablesWithIntrinsicBounds(this.getResources().getDrawable(mode.getIcon()), null, null, null);
            }
        }
    }
}
