/*
 * WebView that turns scrolls, double taps and pinch zoom into messages for the activity's
 * ZoomHandler. Message 1 fades the zoom buttons in, and message 0 queues a delayed fade-out. Pinch
 * callbacks are also passed to an optional ZoomListener. setMyHandler must run before any scroll
 * or gesture, because those callbacks use zoomHandler directly.
 */
package com.torlanix.product.productplus;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.webkit.WebView;

import com.torlanix.utils.AppUtils;

/**
 * Customize WebView plus listen scroll/zoom action.
 */

public class ProductPlusWebView extends WebView {

    public final GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureListener());
    /**
     * Uses its own GestureListener instance, separate from the one in gestureDetector, but both
     * send to the same zoomHandler.
     */
    private final ScaleGestureDetector scaleGestureDetector = new ScaleGestureDetector(getContext(), new GestureListener());
    public TorlanixWebActivity.ZoomHandler zoomHandler;
    public ZoomListener zoomListener;

    public ProductPlusWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Sending 1 then 0 starts a fade-in, then cancels it. The cancel sets alpha to 1, so the
        // buttons appear at once, stay for 3000 ms, then fade out over 300 ms.
        zoomHandler.sendEmptyMessage(1);
        zoomHandler.sendEmptyMessage(0);
        this.computeVerticalScrollOffset();
        AppUtils.initConfig();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event before the WebView does; their return values are ignored,
        // and the result comes from WebView alone.
        gestureDetector.onTouchEvent(event);
        scaleGestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    public void setMyHandler(TorlanixWebActivity.ZoomHandler zoomHandler) {
        this.zoomHandler = zoomHandler;
        // Queues a fade-out right away, so the buttons vanish about 3 s after the handler is
        // attached.
        zoomHandler.sendEmptyMessage(0);
    }

    public void setOnGestureListener(ZoomListener zoomListener) {
        this.zoomListener = zoomListener;
    }

    public interface ZoomListener {
        void onZoomStart();

        void onZoomEnd();

        void onZoom();
    }

    public final class GestureListener extends GestureDetector.SimpleOnGestureListener
            implements ScaleGestureDetector.OnScaleGestureListener {

        @Override
        public final boolean onDoubleTapEvent(MotionEvent e) {
            zoomHandler.sendEmptyMessage(1);
            zoomHandler.sendEmptyMessage(0);
            return super.onDoubleTapEvent(e);
        }

        @Override
        public final boolean onScaleBegin(ScaleGestureDetector detector) {
            zoomHandler.sendEmptyMessage(1);
            if (zoomListener != null) {
                zoomListener.onZoomStart();
            }
            // Returning true lets the detector go on to deliver onScale and onScaleEnd for this
            // gesture.
            return true;
        }

        @Override
        public final boolean onScale(ScaleGestureDetector detector) {
            zoomHandler.sendEmptyMessage(1);
            if (zoomListener != null) {
                zoomListener.onZoom();
            }
            return true;
        }

        @Override
        public final void onScaleEnd(ScaleGestureDetector detector) {
            // Only the delayed fade-out is sent, so the buttons stay visible for 3 s after the
            // pinch ends.
            zoomHandler.sendEmptyMessage(0);
            if (zoomListener != null) {
                zoomListener.onZoomEnd();
            }
        }
    }
}
