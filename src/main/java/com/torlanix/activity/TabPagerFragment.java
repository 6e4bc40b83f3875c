/*
 * Supplies the standard tab pager layout for BaseTabPagerFragment, assigning viewPager and
 * slidingTabLayout from it before returning the view, as BaseTabPagerFragment.onActivityCreated
 * requires.
 */
package com.torlanix.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import app.promotion.ViewIds;
import res.Layouts;
import app.salepage3.ElevationLevel;

import com.torlanix.base.views.toolbartab.SlidingTabLayout;

public abstract class TabPagerFragment extends BaseTabPagerFragment {
    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(Layouts.tab_pager, container, false);
        viewPager = (ViewPager) view.findViewById(ViewIds.pager);
        slidingTabLayout = (SlidingTabLayout) view.findViewById(ViewIds.slidingtab_tab);
        // The tab strip is raised to LevelOne, which pairs with the LevelZero action bar from the
        // base class.
        ElevationLevel.elevate(slidingTabLayout, ElevationLevel.LevelOne);
        return view;
    }
}
