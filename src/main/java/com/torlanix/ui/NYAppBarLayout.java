/*
 * AppBarLayout that installs a RoundOutlineProvider at construction, so its outline, which drives
 * elevation shadow and clipping, comes from that provider.
 */
package com.torlanix.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.AppBarLayout;

import app.tracking.action.RoundOutlineProvider;

public class NYAppBarLayout extends AppBarLayout {

    public NYAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOutlineProvider(new RoundOutlineProvider());
    }
}
