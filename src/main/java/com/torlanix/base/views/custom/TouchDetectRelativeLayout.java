package com.torlanix.base.views.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * Layer laid over content while a panel is open. While it acts as the panel's handle
 * ({@link #setIsHandle(boolean)}) it takes every touch for itself, so its touch listener (which
 * closes the panel) sees touches that land on child views too.
 */
public class TouchDetectRelativeLayout extends RelativeLayout {

    private boolean isHandle;

    public TouchDetectRelativeLayout(Context context) {
        super(context);
    }

    public TouchDetectRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchDetectRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean getIsHandle() {
        return isHandle;
    }

    public void setIsHandle(boolean isHandle) {
        this.isHandle = isHandle;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return isHandle || super.onInterceptTouchEvent(ev);
    }
}
