/*
 * Marks section boundary rows of a RecyclerView, adds spacing around them and paints a white
 * background behind two groups of row types. markSections records, for each adapter position,
 * whether a row opens a section (1) or closes one (99). getItemOffsets reads those marks to add
 * top or bottom gaps. onDraw finds the visible rows of each group and fills one rectangle behind
 * them. The marks live in a shared SparseIntArray that is only ever added to, so markSections must
 * run before layout for the offsets to apply.
 */
package com.torlanix.layout;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DimensionUtils;
import app.startup3.AppContextHolder;

public final class SectionDecoration extends RecyclerView.ItemDecoration {
    public final SparseIntArray decorations;
    public final Paint paint;

    public SectionDecoration() {
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        this.paint = paint;
        this.decorations = new SparseIntArray();
    }

    public final void markSections(SectionInfo info) {

        SectionInfo.Span decorateSection;
        int repeat;
        int viewType;
        int count;
        decorateSection = info.start;
        viewType = decorateSection.viewType;
        // rows covered by a section edge: 3 for type 1006, 2 for types 1007 and 1011, otherwise 1
        count = viewType != 1006 ? viewType != 1007 && viewType != 1011 ? 1 : 2 : 3;
        for (repeat = 0; repeat < count; ++repeat) {
            // Start rows are marked forward from the start position: a type 1006 start at position
            // 4 marks positions 4, 5 and 6 with 1.
            decorations.put(decorateSection.position + repeat, 1);
        }
        decorateSection = info.end;
        viewType = decorateSection.viewType;
        count = viewType != 1006 ? viewType != 1007 && viewType != 1011 ? 1 : 2 : 3;
        for (repeat = 0; repeat < count; ++repeat) {
            // End rows are marked backward: a type 1007 end at 20 marks 20 and 19 with 99. A later
            // put on the same position overwrites an earlier mark, so where the ranges overlap,
            // the end mark wins.
            decorations.put(decorateSection.position - repeat, 99);
        }
    }

    public final void drawSectionBackground(Canvas c, RecyclerView parent, int top, int tailBottom) {
        // -1 means no visible row of that group was found, so nothing is drawn.
        if (top != -1 && tailBottom != -1) {
            // The rectangle reaches 10dp above the first row and 10dp below the last, so the white
            // band extends into the surrounding gaps.
            int diff = DimensionUtils.dpToPx(AppContextHolder.context, 10);
            c.drawRect(
                    parent.getLeft(),
                    top - diff,
                    parent.getRight(),
                    tailBottom + diff,
                    this.paint
            );
        }
    }

    @Override
    public final void getItemOffsets(
            @NonNull Rect outRect,
            @NonNull View view,
            @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {
        int space = 15;
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        int viewType = holder.getItemViewType();
        var position = parent.getChildAdapterPosition(view);
        var decorate = decorations.get(position, -1);
        // Unmarked positions keep zero offsets.
        if (decorate == -1) return;
        switch (decorate) {
            case 1:
                // Start rows get a top gap only for types 1005 (12dp) and 1007 (15dp); other start
                // types get none.
                switch (viewType) {
                    case 1005:
                        space = 12;
                        outRect.set(0, DimensionUtils.dpToPx(AppContextHolder.context, space), 0, 0);
                        break;
                    case 1007:
                        outRect.set(0, DimensionUtils.dpToPx(AppContextHolder.context, space), 0, 0);
                        break;
                }
                break;
            case 99:
                // Every end-marked row gets a 10dp bottom gap whatever its type, so an end mark
                // that covers two rows adds space below both.
                outRect.set(0, 0, 0, DimensionUtils.dpToPx(AppContextHolder.context, 10));
                break;
        }
    }

    @Override
    public final void onDraw(
            @NonNull Canvas c,
            @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {
        var fixedHeaderTop = -1;
        var fixedHeaderTailBottom = -1;
        var orderItemTop = -1;
        var orderItemTailBottom = -1;
        var len = parent.getChildCount();
        // Only attached children are scanned, so each rectangle spans the visible part of its
        // group: from the top of its first child to the bottom of its last, in child order.
        for(int i = 0; i < len; ++i){
            View child = parent.getChildAt(i);
            RecyclerView.ViewHolder holder = parent.getChildViewHolder(child);

            switch (holder.getItemViewType()) {
                case 1005:
                case 1006:
                    if(fixedHeaderTop == -1) {
                        fixedHeaderTop = child.getTop();
                    }
                    fixedHeaderTailBottom = child.getBottom();
                    break;
                case 1007:
                case 1008:
                    if(orderItemTop == -1) {
                        orderItemTop = child.getTop();
                    }
                    orderItemTailBottom = child.getBottom();
                    break;
            }
        }
        this.drawSectionBackground(c, parent, fixedHeaderTop, fixedHeaderTailBottom);
        this.drawSectionBackground(c, parent, orderItemTop, orderItemTailBottom);
    }

    public static final class SectionInfo {
        public final Span start = new Span();
        public final Span end = new Span();

        public final class Span {
            public int viewType = -1;
            public int position = -1;
        }
    }
}
