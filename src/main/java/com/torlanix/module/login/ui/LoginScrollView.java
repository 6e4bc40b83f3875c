/*
 * Scroll view that reports every scroll change to one optional listener, without the positions,
 * after the normal scroll handling has run.
 */
package com.torlanix.module.login.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class LoginScrollView extends ScrollView {

    public interface OnScrollListener {

        void onScrollChanged();
    }

    public LoginScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // With no listener the scroll is handled by the superclass alone; a later
        // setOnScrollListener call replaces the earlier listener.
        if (scrollListener != null) {
            scrollListener.onScrollChanged();
        }
    }

    public OnScrollListener scrollListener;

    public void setOnScrollListener(OnScrollListener listener) {
        scrollListener = listener;
    }

}
