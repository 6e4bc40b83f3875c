/*
 * Lays children out as a grid with a fixed column count, filling each row left to right and
 * starting a new row after every columnCount children. onMeasure gives each child an equal share
 * of the inner width. It then sums the tallest child of each row, up to rowCount rows, and adds
 * insideMargin between rows and the padding. onLayout places children by their measured sizes, so
 * it depends on that measure pass. columnCount must be positive, since both passes divide by it.
 */
package com.torlanix.cms.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;


import app.startup3.StyleableResources;

public class CmsColumnsView extends ViewGroup
{
    public int insideMargin = 0;
    public int rowCount = 0;
    public int columnCount = 0;

    public int childWidth = 0;
    public final int startPadding;
    public final int topPadding;
    public final int endPadding;
    public final int bottomPadding;

    /**
     * Without attributes, the counts and margin stay 0, so setColumn must be called before the
     * first measure.
     */
    public CmsColumnsView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        if (attrs != null)
        {
            TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableResources.CmsColumnsView, 0, 0);

            this.rowCount = a.getInteger(StyleableResources.CmsColumnsView_rowCount, 0);
            this.columnCount = a.getInteger(StyleableResources.CmsColumnsView_columnCount, 0);
            this.insideMargin = a.getDimensionPixelSize(StyleableResources.CmsColumnsView_insideMargin, 0);
            a.recycle();
        }

        // Padding is read only once, here. A start or end padding of 0 falls back to left or right
        // padding, and later padding changes are not picked up.
        this.startPadding = this.getPaddingStart() == 0 ? this.getPaddingLeft() : this.getPaddingStart();
        this.topPadding = this.getPaddingTop();
        this.endPadding = this.getPaddingEnd() == 0 ? this.getPaddingRight() : this.getPaddingEnd();
        this.bottomPadding = this.getPaddingBottom();
    }

    @SuppressWarnings("WeakerAccess")
    public int getChildWidth()
    {
        return this.childWidth;
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b)
    {
        int leftOffset = this.startPadding;
        int topOffset = this.topPadding;

        int maxHeight = 0;
        /*** 取得單行最大高度 ***/
        for (int i = 0; i < this.getChildCount(); i++)
        {
            View child = this.getChildAt(i);

            // 假設沒有改變layout的情況下，這邊的measure應該已經計算好
            int width = child.getMeasuredWidth() ;
            int height = child.getMeasuredHeight();

            // A new row begins at each multiple of columnCount. With 3 columns, children 3 and 6
            // start rows two and three, each placed below the tallest child of the row before plus
            // insideMargin.
            if (i != 0 && i % this.columnCount == 0)
            {
                leftOffset = this.startPadding;

                // 上heigh + 距上的欄位高度
                topOffset = this.insideMargin + maxHeight + topOffset;
                maxHeight = 0;
            }

            if (height > maxHeight)
            {
                maxHeight = height;
            }

            child.layout(leftOffset, topOffset, leftOffset + width, height + topOffset);
            leftOffset += width + this.insideMargin;
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int maxParentViewWidth = this.getMeasuredWidth() - (this.startPadding + this.endPadding); //layout_width
        int insideMarginTtl = (this.columnCount - 1) * (this.insideMargin);

        // Example: a measured width of 1000 with padding 20 on each side, 3 columns and margin 10
        // gives (960 - 20) / 3 = 313. Integer division drops the leftover pixel.
        this.childWidth = (maxParentViewWidth - insideMarginTtl) / this.columnCount;

        int totalHeight;
        int parentMaxHeight = 0; // 已完成各 row 的高度總和
        int rowItemMaxHeight = 0; // 紀錄每個row裡面元件的最高高度
        int currentRowNumber = 0;
        for (int i = 0; i < this.getChildCount(); i++)
        {
            View child = this.getChildAt(i);

            // 設定childView寬度為 1/column
            child.measure(MeasureSpec.makeMeasureSpec(this.childWidth, MeasureSpec.EXACTLY), ViewGroup.getChildMeasureSpec(heightMeasureSpec, 0, child.getLayoutParams().height));

            // When a row closes, its height joins the total. Once the row number passes rowCount
            // the loop stops, so later children are not measured and the row just opened adds
            // nothing.
            if (i != 0 && i % this.columnCount == 0)
            {
                parentMaxHeight += rowItemMaxHeight;
                currentRowNumber++;
                rowItemMaxHeight = 0;
                // Rows beyond rowCount are not counted
                if (currentRowNumber > this.rowCount)
                {
                    break;
                }
            }
            else if (i == 0)
            {
                currentRowNumber = 1;
            }

            // Get the maximum size of the child
            if (child.getMeasuredHeight() > rowItemMaxHeight)
            {
                rowItemMaxHeight = child.getMeasuredHeight();
            }
        }

        // Trace with rowCount 2, 3 columns and seven children each 100 tall: rows one and two sum
        // to 200, and the loop stops at child 6. The height is then 200 plus one margin plus the
        // vertical padding.
        totalHeight = rowItemMaxHeight + this.topPadding + this.bottomPadding;
        // Adds the margins between the rows and the rows summed before the last one.
        totalHeight = Math.max(0, Math.min(currentRowNumber, this.rowCount) - 1) * this.insideMargin + totalHeight + parentMaxHeight;

        // Report our final dimensions.
        this.setMeasuredDimension(resolveSize(this.getMeasuredWidth(), widthMeasureSpec), resolveSize(totalHeight, heightMeasureSpec));
    }

    @SuppressWarnings("SameParameterValue")
    public void setColumn(int column)
    {
        // Only stores the value. No new layout is requested here.
        this.columnCount = column;
    }

    @SuppressWarnings("SameParameterValue")
    public void setRow(int row)
    {
        this.rowCount = row;
    }
}
