/*
 * Image view that, once it has a drawable, measures itself as the full screen width and takes its
 * height from the drawable's aspect ratio, ignoring the sizes its parent offers.
 */
package com.torlanix.module.login.ui;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Display;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatImageView;

import app.salepage3.DimenUtils;

public class SpLoginAdMobileImageView extends AppCompatImageView {
    public SpLoginAdMobileImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int getScreenWidth() {
        WindowManager w = (WindowManager) this.getContext().getSystemService(Context.WINDOW_SERVICE);
        Display d = w.getDefaultDisplay();
        Point size = new Point();
        d.getSize(size);
        // Width in pixels of the default display.
        return size.x;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();
        if (d == null) {
            // Without a drawable the view takes no space at all.
            setMeasuredDimension(0, 0);
            return;
        }
        int dph = DimenUtils.pxToDp(d.getIntrinsicHeight(), getResources().getDisplayMetrics());
        int scaleWidth = getScreenWidth();
        int dpw = DimenUtils.pxToDp(d.getIntrinsicWidth(), getResources().getDisplayMetrics());
        // Float division keeps the ratio fractional. For example, intrinsic sizes of 300 by 150 dp
        // give 0.5, so a 1080px-wide screen measures 1080 by 540; integer division would have
        // given 0.
        int scaleHeight = (int) (scaleWidth * ((float) dph / dpw));
        setMeasuredDimension(scaleWidth, scaleHeight);
    }
}
