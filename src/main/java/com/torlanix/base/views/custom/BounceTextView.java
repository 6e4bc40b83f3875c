/*
 * Text view that builds an 800 ms AnimatorSet with an accelerate-decelerate curve at construction:
 * mode 0 pops the text in from zero size with a decaying overshoot, any other mode shrinks it to
 * nothing.
 */
package com.torlanix.base.views.custom;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

public class BounceTextView extends TextView {

    public AnimatorSet mAnimation;
    public AccelerateDecelerateInterpolator mAcceler = new AccelerateDecelerateInterpolator();

    public int mDuration = 800;
    /**
     * Field initializers run before the constructor body, so setupAnimation there always sees 0;
     * after changing mMode or mDuration, call setupAnimation again to rebuild the set.
     */
    public int mMode = 0; // bounce or disappear

    public BounceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupAnimation();
    }

    public final void setupAnimation() {
        if(mMode == 0 ) {
            mAnimation = new AnimatorSet();
            mAnimation.setDuration(mDuration);
            mAnimation.setInterpolator(mAcceler);
            mAnimation.setStartDelay(0);

            // Alpha stays 1.0 on every keyframe, so the view remains fully opaque.
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(this, "alpha", 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f);
            // Six keyframes spaced 160 ms apart over 800 ms before interpolation: 0 up to 1.3,
            // down to 0.7, then 1.15, 0.9 and rest at 1.0.
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(this, "ScaleX", 0.0f, 1.3f, 0.7f, 1.15f, 0.9f, 1.0f);
            ObjectAnimator scaleXY = ObjectAnimator.ofFloat(this, "ScaleY", 0.0f, 1.3f, 0.7f, 1.15f, 0.9f, 1.0f);

            mAnimation.playTogether(scaleX, scaleY, scaleXY);
        } else {
            mAnimation = new AnimatorSet();
            mAnimation.setDuration(mDuration);
            mAnimation.setInterpolator(mAcceler);
            mAnimation.setStartDelay(0);

            ObjectAnimator scaleX = ObjectAnimator.ofFloat(this, "alpha", 1.0f, 1.0f);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(this, "ScaleX", 1.0f, 0.0f);
            ObjectAnimator scaleXY = ObjectAnimator.ofFloat(this, "ScaleY", 1.0f, 0.0f);

            mAnimation.playTogether(scaleX, scaleY, scaleXY);
        }
    }
}
