/*
 * Sets its height from the width the superclass measured, scaled by ratioHeight/ratioWidth.
 */
package app.tracking.action;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public final class RatioImageView extends ImageView {
    public int ratioHeight;
    public int ratioWidth;

    public RatioImageView(Context context) {
        super(context);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Both ratio fields start at 0; with ratioWidth 0 the double division gives NaN or
        // infinity instead of throwing.
        double ratio = (double) this.ratioHeight / (double) this.ratioWidth;
        // Example: width 300 with ratioHeight 9 and ratioWidth 16 gives 300 * 0.5625 = 168.75,
        // truncated to 168.
        int desiredHeight = (int) ((double) this.getMeasuredWidth() * ratio);
        // The parent's height spec still limits the result: EXACTLY forces its own size and
        // AT_MOST caps the desired height.
        int height = View.resolveSizeAndState(desiredHeight, heightMeasureSpec, 0);
        // The width is kept as measured by the superclass.
        this.setMeasuredDimension(this.getMeasuredWidthAndState(), height);
    }
}
