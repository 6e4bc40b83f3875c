/*
 * Draws a centred row of page dots, one per page in pageCount, with the dot at selectedIndex
 * filled in the selected color and the rest white. Every dot also gets a faint black outline drawn
 * over its fill. The count is set through setIndicatorCount.
 */
package com.torlanix.shopapp.theme.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.resource.ids.ColorRes2;

import app.resources.ResourceProviderHolder;

import app.salepage3.DimenUtils;

public class InfiniteAutoScrollPagerIndicator extends View {

    public final Paint dotPaint = new Paint();
    public final Paint selectedDotPaint = new Paint();
    public final Paint borderPaint = new Paint();
    public int pageCount;
    public int selectedIndex = 0;

    public InfiniteAutoScrollPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        dotPaint.setColor(Color.WHITE);
        dotPaint.setStyle(Paint.Style.FILL);
        selectedDotPaint.setColor(ResourceProviderHolder.getInstance().provider.getResources().getColor(ColorRes2.color_pagecontroller_selected));
        selectedDotPaint.setStyle(Paint.Style.FILL);

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.BLACK);
        // Alpha 27 out of 255 makes the outline about one-tenth opaque.
        borderPaint.setAlpha(27);
        borderPaint.setStrokeWidth(DimenUtils.dpToPx(1.0F, getResources().getDisplayMetrics()));

    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        int count = this.pageCount;
        float radius = DimenUtils.dpToPx(3.0F, getResources().getDisplayMetrics());
        float diameter = radius * 2;
        float spacing = DimenUtils.dpToPx(7.0F, getResources().getDisplayMetrics());
        // With radius 6 px, spacing 14 px and 4 dots the row is 4 * 12 + 3 * 14 = 90 px; in a 300
        // px view startX is 105 + 6 = 111, the centres fall at 111, 137, 163 and 189, and the last
        // dot ends at 195, leaving 105 px each side. With 0 dots the loop draws nothing.
        float totalWidth = count * diameter + (count - 1) * spacing;
        // Dots start at the left edge plus half the spare width; the first circle centre is drawn
        // one radius further in, at startX, so the row sits centred.
        float startX = (width - totalWidth) / 2.0F + radius;
        // Integer division, so an odd height puts the centre half a pixel high.
        float centerY = height / 2;

        float currentX = startX;

        for (int i = 0; i < count; i++) {
            if (i == selectedIndex) {
                // Draw selected dot
                canvas.drawCircle(currentX, centerY, radius, selectedDotPaint);
                canvas.drawCircle(currentX, centerY, radius, borderPaint);
            } else {
                // Draw normal dot
                canvas.drawCircle(currentX, centerY, radius, dotPaint);
                canvas.drawCircle(currentX, centerY, radius, borderPaint);
            }
            currentX += diameter + spacing;
        }
    }

    public void setIndicatorCount(int count) {
        this.pageCount = count;
    }
}
