/*
 * A LinearLayout that takes every touch for itself: intercepting always returns true, so child
 * views never get events, and onTouchEvent consumes them all.
 */
package com.torlanix.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class ProgressBarView extends LinearLayout {

    public ProgressBarView(Context context, AttributeSet atr) {
		super(context, atr);
	}

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
		return true;
	}

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
		return true;
	}
}
