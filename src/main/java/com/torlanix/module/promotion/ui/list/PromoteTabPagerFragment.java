/*
 * Supplies the layout for the base tab pager: it inflates promote_tab_pager, fills viewPager,
 * tabLayout and progressBar for the base to wire in onActivityCreated, and leaves the action bar
 * elevation unchanged.
 */
package com.torlanix.module.promotion.ui.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.viewpager.widget.ViewPager;

import app.shoppingcart2.LayoutRes2;
import app.promotion.ViewIds;
import app.salepage3.ElevationLevel;

import com.google.android.material.tabs.TabLayout;

public class PromoteTabPagerFragment extends BasePromotionTabPagerFragment {

    @Override
    public final ElevationLevel getActionBarLevel() {
        return ElevationLevel.DontChange;
    }

    /**
     * BasePromotionTabPagerFragment abstract methods
     */
    @Override
    public final View createPagerView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(LayoutRes2.promote_tab_pager, container, false);
        // findViewById returns null for an id missing from the layout, and the base's
        // onActivityCreated would then fail on that field.
        viewPager = view.findViewById(ViewIds.pager);
        tabLayout = view.findViewById(ViewIds.promotion_list_tab_layout);
        progressBar = view.findViewById(ViewIds.promotion_list_tab_progress_bar);
        return view;
    }
}
