/*
 * An EmptyView whose style colour is the theme's border colour, with hide() setting GONE so the
 * view also gives up its layout space.
 */
package com.torlanix.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.text.EmptyView;

import app.salepage3.ThemeColors;

public class TorlanixEmptyView extends EmptyView {
    public TorlanixEmptyView(Context context, AttributeSet atr) {
        super(context, atr);
    }

    @Override
    public int getGlobalStyleColor() {
        return ThemeColors.getBorderStyleColor();
    }

    public final void hide() {
        this.setVisibility(View.GONE);
    }
}
