/*
 * Wraps a web view so that each touch first passes through a gesture detector, which can stop
 * parent views from taking over the gesture. AppUtils.initConfig is called again after every
 * layout, at the end of each animation, and after each zoom in or out.
 */
package com.torlanix.product.productplus.viewholders;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.torlanix.utils.AppUtils;

import ui.gesture.GestureScrollListener;

public class ProductWebView extends android.webkit.WebView {
    public final GestureDetector gestureDetector;

    public ProductWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

        GestureScrollListener gl = new GestureScrollListener();
        gestureDetector = new GestureDetector(getContext(), gl);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        AppUtils.initConfig();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When the detector's listener returns true for this event, parents are asked not to
        // intercept later events of the gesture. The event still reaches the web view's own
        // handler below either way.
        if (gestureDetector.onTouchEvent(event)) {
            requestDisallowInterceptTouchEvent(true);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onAnimationEnd() {
        super.onAnimationEnd();
        AppUtils.initConfig();
    }

    @Override
    public boolean zoomIn() {
        // The zoom result is kept before initConfig runs, so the caller still learns whether the
        // zoom took place.
        boolean result = super.zoomIn();
        AppUtils.initConfig();
        return result;
    }

    @Override
    public boolean zoomOut() {
        boolean result = super.zoomOut();
        AppUtils.initConfig();
        return result;
    }
}
