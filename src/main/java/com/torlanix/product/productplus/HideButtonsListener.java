/*
 * Listens to the zoom buttons' fade-out animation started by ZoomHandler message 0. It makes the
 * zoom layout visible when the fade begins. If the fade is cancelled, it restores full opacity.
 * End and repeat do nothing, so a finished fade leaves the layout visible at alpha 0.
 */
package com.torlanix.product.productplus;

import android.animation.Animator;
import android.view.View;

public final class HideButtonsListener implements Animator.AnimatorListener {
    public final TorlanixWebActivity.ZoomHandler zoomHandler;

    public HideButtonsListener(TorlanixWebActivity.ZoomHandler zoomHandler) {
        this.zoomHandler = zoomHandler;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        zoomHandler.zoomLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) { }

    @Override
    public void onAnimationRepeat(Animator animation) { }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Cancelling happens when a newer message replaces this fade; resetting alpha undoes a
        // half-finished fade.
        zoomHandler.zoomLayout.setAlpha(1f);
        zoomHandler.zoomLayout.setVisibility(View.VISIBLE);
    }
}
