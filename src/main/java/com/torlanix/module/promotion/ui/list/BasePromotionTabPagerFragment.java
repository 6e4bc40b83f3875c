/*
 * Runs a tabbed pager whose pages are fragments named by class path. onCreate makes the
 * FragmentTabAdapter, and the subclass's createPagerView must inflate the view and assign
 * viewPager and tabLayout. onActivityCreated then connects the adapter, the page listener and the
 * tabs, and restores the saved page. addTab appends a title and a page path in step, so entry i of
 * each list describes the same tab. onDestroyView empties both lists and drops the pager.
 */
package com.torlanix.module.promotion.ui.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.viewpager.widget.ViewPager;

import app.promotion2.FragmentTabAdapter;
import app.salepage3.ThemeColorManager;
import app.salepage3.ThemeColors;

import com.google.android.material.tabs.TabLayout;
import com.torlanix.base.views.appcompat.ActionBarFragment;

public abstract class BasePromotionTabPagerFragment extends ActionBarFragment implements ViewPager.OnPageChangeListener {

    public TabLayout tabLayout;
    public ViewPager viewPager;
    public ProgressBar progressBar;
    public FragmentTabAdapter pagerAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter uses the child fragment manager, so page fragments are nested in this
        // fragment; it is made once per instance, before any view exists.
        pagerAdapter = new FragmentTabAdapter(getContext(), getChildFragmentManager());
    }

    public abstract View createPagerView(LayoutInflater inflater, ViewGroup container);

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createPagerView(inflater, container);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Requires createPagerView to have set viewPager and tabLayout; a null field fails here.
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);
        // The tabs take their titles from the adapter's titles list, so tabs must be added in the
        // same order as their pages.
        tabLayout.setupWithViewPager(viewPager);

        tabLayout.setSelectedTabIndicatorColor(
                ThemeColorManager.getInstance().getBlack20Color(ThemeColors.getNaviBarlineColor()));

        // Only a state saved by onSaveInstanceState carries the key; a first launch opens on the
        // pager's default page.
        if (savedInstanceState != null && savedInstanceState.containsKey(SAVED_STATE_SELECTED_NAVIGATION_ITEM)) {
            viewPager.setCurrentItem(savedInstanceState.getInt(SAVED_STATE_SELECTED_NAVIGATION_ITEM));
        }
    }

    private static final String SAVED_STATE_SELECTED_NAVIGATION_ITEM = "savedStateSelectedNavigationItem";

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // The guard is needed because onDestroyView nulls viewPager, and state can be saved after
        // the view is gone.
        if (viewPager != null) {
            outState.putInt(SAVED_STATE_SELECTED_NAVIGATION_ITEM, viewPager.getCurrentItem());
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onDestroyView() {
        pagerAdapter.notifyDataSetChanged();
        pagerAdapter.titles.clear();
        pagerAdapter.fragmentClassNames.clear();

        viewPager.removeAllViews();
        viewPager = null;

        super.onDestroyView();
    }

    /**
     * Both lists grow together; adding to only one would pair titles with the wrong pages.
     */
    public final void addTab(String title, String contentPagePath) {
        pagerAdapter.titles.add(title);
        pagerAdapter.fragmentClassNames.add(contentPagePath);
    }

    @Override
    final public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    final public void onPageScrollStateChanged(int state) {
    }
}
