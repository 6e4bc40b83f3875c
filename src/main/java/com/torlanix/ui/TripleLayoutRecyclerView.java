/*
 * RecyclerView for a grid whose item width is set by viewSpan, with an optional full-width header
 * at position 0; the span lookup reads hasHeaderPicture and viewSpan on each call, so their
 * setters affect later lookups.
 */
package com.torlanix.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.tracking.action.TripleLayoutScrollListener;

import app.category.salepage.ViewWrapper;

public class TripleLayoutRecyclerView extends RecyclerView {
    /**
     * Holder marked viewType 1 that stores the view given to setTabBar.
     */
    public final ViewWrapper tabBarHolder;
    public boolean hasHeaderPicture;
    public int viewSpan;

    public TripleLayoutRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        hasHeaderPicture = false;
        tabBarHolder = new ViewWrapper();
        tabBarHolder.viewType = 1;

        setOnScrollListener(new TripleLayoutScrollListener(this));
    }

    public void setHasHeaderPicture(boolean hasHeaderPicture) {
        this.hasHeaderPicture = hasHeaderPicture;
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);

        if (layout instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layout;
            // viewSpan starts equal to the span count, so each item takes 1 span until setViewSpan
            // changes it.
            viewSpan = gridLayoutManager.getSpanCount();

            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                public int getSpanSize(int position) {
                    if (hasHeaderPicture && position == 0) {
                        return ((GridLayoutManager) getLayoutManager()).getSpanCount();
                    }

                    // Each non-header item takes spanCount - viewSpan + 1 spans; with 6 spans and
                    // viewSpan 4 that is 3, so two items fit per row. The cast assumes the current
                    // manager is still a GridLayoutManager.
                    return ((GridLayoutManager) getLayoutManager()).getSpanCount() - viewSpan + 1;

                }
            });
        }
    }

    public void setTabBar(LinearLayout tabBar) {
        this.tabBarHolder.view = tabBar;
    }

    public void setViewSpan(int viewSpan) {
        this.viewSpan = viewSpan;
    }
}
