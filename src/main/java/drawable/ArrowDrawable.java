/*
 * Draws a right-pointing chevron of two round-capped strokes, centred in the bounds and scaled
 * from their shorter side. One Paint and one Path are reset on each draw, and setAlpha and
 * setColorFilter act on that same paint.
 */
package drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A right-pointing chevron (the "more" arrow of a list row) drawn in code with a stroke of
 * {@link #color}, filling the bounds it is given.
 */
public final class ArrowDrawable extends Drawable {

    /**
     * Read only inside draw; assigning it does not call invalidateSelf, so a new color shows on
     * the next redraw.
     */
    public int color = 0xff999999;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        if (bounds.isEmpty()) {
            return;
        }
        // Stroke and arrow both scale from the shorter side; for 48x32 bounds, size is 32, stroke
        // 4 and half 8, giving points (cx-4, cy-8), (cx+4, cy), (cx-4, cy+8).
        float size = Math.min(bounds.width(), bounds.height());
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(size / 8f);
        float cx = bounds.exactCenterX();
        float cy = bounds.exactCenterY();
        float half = size / 4f;
        path.reset();
        path.moveTo(cx - half / 2f, cy - half);
        path.lineTo(cx + half / 2f, cy);
        path.lineTo(cx - half / 2f, cy + half);
        canvas.drawPath(path, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
