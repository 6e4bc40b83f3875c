/*
 * Hosts a tabbed ViewPager inside a fragment, pairing one TabPagerAdapter with a SlidingTabLayout.
 * Subclasses build the view in createContentView and must assign viewPager and slidingTabLayout
 * there, because onActivityCreated wires them together right after onCreateView. The selected page
 * survives recreation through a Bundle entry written in onSaveInstanceState and read back in
 * onActivityCreated. Only onPageSelected can be overridden; the other page callbacks are final
 * no-ops.
 */
package com.torlanix.activity;

import helpers.TabPagerAdapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import app.salepage3.ElevationLevel;

import com.torlanix.base.views.appcompat.RetrofitActionBarFragment;
import com.torlanix.base.views.toolbartab.SlidingTabLayout;

public abstract class BaseTabPagerFragment extends RetrofitActionBarFragment implements ViewPager.OnPageChangeListener {
    public TabPagerAdapter pagerAdapter;
    public ViewPager viewPager;
    public SlidingTabLayout slidingTabLayout;

    @Override
    public final ElevationLevel getActionBarLevel() {
        return ElevationLevel.LevelZero;
    }

    public abstract View createContentView(LayoutInflater inflater, ViewGroup container);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is created once per fragment instance, so it outlives view recreation;
        // onDestroyView empties it rather than replacing it.
        pagerAdapter = new TabPagerAdapter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createContentView(inflater, container);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Adapter first, then the tab layout, so the tabs are built from an already populated
        // pager.
        viewPager.setAdapter(pagerAdapter);
        slidingTabLayout.setViewPager(viewPager);
        slidingTabLayout.setOnPageChangeListener(this);

        // Without a saved bundle, or without the key, the pager stays on its default first page.
        if (savedInstanceState != null && savedInstanceState.containsKey("savedStateSelectedNavigationItem")) {
            viewPager.setCurrentItem(savedInstanceState.getInt("savedStateSelectedNavigationItem"));
        }
    }

    @Override
    public final void onDestroyView() {
        pagerAdapter.tabs.clear();
        pagerAdapter.notifyDataSetChanged();
        // Nulling the pager makes a later onSaveInstanceState skip the put, so no stale index is
        // stored once the view is gone.
        viewPager = null;
        super.onDestroyView();
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float offset, int offsetPixel) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        if (viewPager != null)
            outState.putInt("savedStateSelectedNavigationItem", viewPager.getCurrentItem());
        super.onSaveInstanceState(outState);
    }
}
