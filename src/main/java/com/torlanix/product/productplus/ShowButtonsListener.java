/*
 * Listens to the zoom buttons' fade-in animation started by ZoomHandler message 1. Only
 * cancellation acts: it makes the zoom layout fully opaque and visible. This is what a following
 * message 0 triggers when it cancels a fade-in partway through.
 */
package com.torlanix.product.productplus;

import android.animation.Animator;
import android.view.View;

public final class ShowButtonsListener implements Animator.AnimatorListener {
    public final TorlanixWebActivity.ZoomHandler zoomHandler;

    public ShowButtonsListener(TorlanixWebActivity.ZoomHandler zoomHandler) {
        this.zoomHandler = zoomHandler;
    }

    @Override
    public void onAnimationStart(Animator animation) { }

    @Override
    public void onAnimationEnd(Animator animation) { }

    @Override
    public void onAnimationRepeat(Animator animation) { }

    @Override
    public void onAnimationCancel(Animator animation) {
        zoomHandler.zoomLayout.setAlpha(1f);
        zoomHandler.zoomLayout.setVisibility(View.VISIBLE);
    }
}
