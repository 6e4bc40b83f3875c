// Stand-in for net.nightwhistler.htmlspanner.spans.BorderSpan (HtmlSpanner, not served), under the name the
// merged tag handlers use: draws a rectangle border in the given colour around the lines of its range.
package spans;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.LineBackgroundSpan;

import style.TextStyle;

public final class BorderSpan implements LineBackgroundSpan {
    private final TextStyle style;
    private final int start;
    private final int end;
    private final int borderColor;

    public BorderSpan(TextStyle style, int start, int end, int borderColor) {
        this.style = style;
        this.start = start;
        this.end = end;
        this.borderColor = borderColor;
    }

    @Override
    public void drawBackground(Canvas c, Paint p, int left, int right, int top, int baseline, int bottom,
            CharSequence text, int lineStart, int lineEnd, int lineNumber) {
        int originalColor = p.getColor();
        Paint.Style originalStyle = p.getStyle();
        p.setColor(borderColor);
        p.setStyle(Paint.Style.STROKE);
        // Vertical edges on every line; the top edge on the first line, the bottom edge on the last one.
        c.drawLine(left, top, left, bottom, p);
        c.drawLine(right, top, right, bottom, p);
        if (lineStart <= start) {
            c.drawLine(left, top, right, top, p);
        }
        if (lineEnd >= end) {
            c.drawLine(left, bottom, right, bottom, p);
        }
        p.setColor(originalColor);
        p.setStyle(originalStyle);
    }
}
