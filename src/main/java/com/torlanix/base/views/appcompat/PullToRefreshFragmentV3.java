package com.torlanix.base.views.appcompat;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.resource.ids.ColorRes2;
import app.startup3.LayoutIds;
import app.salepage3.ThemeColorManager;

/**
 * An abstract fragment to provide pull to refresh ability
 */
public abstract class PullToRefreshFragmentV3 extends RetrofitActionBarFragment implements SwipeRefreshLayout.OnRefreshListener {

    public SwipeRefreshLayout mSwipeRefreshWidget;

    /**
     * The layout is inflated without attaching it to the container, so the caller must add the
     * returned view itself.
     */
    public final SwipeRefreshLayout createSwipeRefreshLayout(LayoutInflater inflater, ViewGroup container) {
        mSwipeRefreshWidget = (SwipeRefreshLayout) inflater.inflate(LayoutIds.swipe_refresh_widget, container, false);
        return mSwipeRefreshWidget;
    }

    /**
     * Same as createSwipeRefreshLayout: the page layout is inflated into the returned refresh
     * layout (attached), so that inflate call returns the refresh layout as its root.
     */
    public final ViewGroup createRefreshLayout(LayoutInflater inflater, ViewGroup container) {
        return createSwipeRefreshLayout(inflater, container);
    }

    /** The refresh widget; pages with their own layout set it before initRefreshLayout. */
    public SwipeRefreshLayout getRefreshLayout() {
        return mSwipeRefreshWidget;
    }

    public void setRefreshLayout(SwipeRefreshLayout refreshLayout) {
        mSwipeRefreshWidget = refreshLayout;
    }

    /** Colors the refresh widget and listens to it; subclasses may adjust the widget first. */
    public void initRefreshLayout() {
        initSwipeRefreshWidget();
    }

    /**
     * This needs createSwipeRefreshLayout to have run first, otherwise the widget field is null.
     */
    public void initSwipeRefreshWidget() {
        // call this function to set swipe refresh properly
        mSwipeRefreshWidget.setColorSchemeColors(
                ThemeColorManager.getInstance().getBlack20Color(
                        getContext().getResources().getColor(ColorRes2.bg_common_pullrefresh)));
        mSwipeRefreshWidget.setOnRefreshListener(this);

    }

    public final void stopRefreshing() {
        // The widget is null before it is created and after onDestroyView, so late refresh
        // callbacks do nothing.
        if (mSwipeRefreshWidget != null) {
            mSwipeRefreshWidget.setRefreshing(false);
        }
    }

    /**
     * Should be called when refresh processing finished
     */
    public void onRefreshFinished() {
        stopRefreshing();
    }

    @Override
    public void onDestroyView() {
        // The view reference is cleared so a fragment kept on the back stack does not hold a view
        // that was destroyed.
        mSwipeRefreshWidget = null;
        super.onDestroyView();
    }

    public void onRefreshStopped() {
        stopRefreshing();
    }

    public void onRefreshed() {
        this.stopRefreshing();
    }
}
