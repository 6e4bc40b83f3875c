/*
 * Linear layout whose only behavior is inflating the login separator line layout into itself when
 * it is constructed.
 */
package com.torlanix.module.login.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import app.startup3.LayoutIds;

public class SeparatorLine extends LinearLayout {

    public SeparatorLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, LayoutIds.login_separator_line, this);
    }
}
