/*
 * An image view whose height follows its measured width. A set percentage is used as the
 * height-to-width ratio. Without one, the picture's own height over width is used, and with
 * neither, the superclass size stands.
 */
package com.torlanix.cms.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class CmsImageView extends AppCompatImageView
{
    public Double percentage = null;
    public int picHeight;
    public int picWidth;

    public CmsImageView(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = this.getMeasuredWidth();

        if (this.percentage != null)
        {
            // Example: a width of 400 with percentage 0.5 gives 200. The cast drops any fraction.
            int calculatedHeight = (int) (width * this.percentage);
            // The width is kept as measured by the superclass.
            this.setMeasuredDimension(this.getMeasuredWidthAndState(), View.resolveSizeAndState(calculatedHeight, heightMeasureSpec, 0));
        }
        else if (this.picHeight != 0 && this.picWidth != 0)
        {
            // Needs both sides nonzero. A view 1080 pixels wide with picWidth 1200 and picHeight
            // 600 gets a height of 540.
            int calculatedHeight = (int) (width * ((double) this.picHeight / (double) this.picWidth));
            this.setMeasuredDimension(this.getMeasuredWidthAndState(), View.resolveSizeAndState(calculatedHeight, heightMeasureSpec, 0));
        }
    }


    public void setPercentage(Double percentage)
    {
        // The setters only store values. None of them requests a new measure.
        this.percentage = percentage;
    }

    public void setPicHeight(int picHeight)
    {
        this.picHeight = picHeight;
    }


    public void setPicWidth(int picWidth)
    {
        this.picWidth = picWidth;
    }
}
