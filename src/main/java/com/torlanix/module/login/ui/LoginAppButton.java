/*
 * Button that restyles itself from an ItemDisplay: label text, a text color taken from getCount, a
 * background, and an optional left-hand icon.
 */
package com.torlanix.module.login.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import app.item.ItemDisplay;

public class LoginAppButton extends Button {

    public ItemDisplay loginAppMode;

    public LoginAppButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoginAppMode(ItemDisplay loginAppMode) {
        this.loginAppMode = loginAppMode;
        this.setText(loginAppMode.getText());
        this.setTextColor(this.loginAppMode.getCount());
        this.setBackground(this.loginAppMode.getBackground());
        // An icon id of 0 skips this call, so any icon set earlier stays in place.
        if (loginAppMode.getIcon() != 0) {
            setCompoundDrawablesWithIntrinsicBounds(this.getResources().getDrawable(loginAppMode.getIcon()), null, null, null);
        }
    }
}
