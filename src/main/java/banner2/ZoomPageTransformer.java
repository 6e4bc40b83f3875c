/*
 * Shrinks and fades ViewPager pages as they move away from the centre, down to 90% scale and 30%
 * alpha.
 */
package banner2;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class
ZoomPageTransformer implements
ViewPager.PageTransformer
{
    private static final float MIN_SCALE = 0.9f;
    private static final float MIN_ALPHA = 0.3f;

    @Override
    public final void
    transformPage(
        View    page,
        float   position)
    {
        if (position < -1 || position > 1) {
            page.
            setAlpha(MIN_ALPHA);
            page.
            setScaleX(MIN_SCALE);
            page.
            setScaleY(MIN_SCALE);
        } else {
            // Both values fall linearly with distance, then clamp: at position 0.5, scale clamps
            // to 0.9 while alpha is 0.5.
            float scaleNormal = Math.max(MIN_SCALE, 1 - Math.abs(position));
            float alphaNormal = Math.max(MIN_ALPHA, 1 - Math.abs(position));
            page.setAlpha(alphaNormal);
            page.setScaleX(scaleNormal);
            page.setScaleY(scaleNormal);
        }
    }
}
