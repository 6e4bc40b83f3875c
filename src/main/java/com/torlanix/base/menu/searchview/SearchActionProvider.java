/*
 * Builds the toolbar search action view and handles taps on it. onCreateActionView inflates the
 * layout, sets the icon text from a string resource, applies the icon typeface and theme text
 * color, and registers this provider as click listener. onClick records a tracker user property
 * and then opens the search page.
 */
package com.torlanix.base.menu.searchview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.ActionProvider;

import app.resource.ids.ColorRes;
import app.startup3.IdRes;
import app.startup3.LayoutIds;
import app.resource.ids.StringRes;

import app.tracking.TrackerProxy;

import app.navigation3.PageRoutes;

import app.salepage3.IconStateDrawables;
import app.salepage3.ThemeColorManager;
import app.salepage3.ThemeColors;

public class SearchActionProvider extends ActionProvider implements View.OnClickListener {

    /**
     * Assigned only in onCreateActionView, so it is null until the view is built; subclasses read
     * it only after calling super.
     */
    protected TextView mSearchIcon;

    public SearchActionProvider(final Context context) {
        super(context);
    }

    @Override
    public void onClick(final View v) {
        // The tracker call runs before navigation and uses the navigation bar category and the
        // search action strings.
        TrackerProxy.getInstance().setUserProperty(getContext().getString(StringRes.ga_category_navibar),
                getContext().getString(StringRes.ga_navibar_action_search));
        PageRoutes.navigateSearch(v.getContext(), null);
    }

    @Override
    public View onCreateActionView() {
        View view = LayoutInflater.from(getContext()).inflate(LayoutIds.action_view_search, null);
        mSearchIcon = view.findViewById(IdRes.action_view_search_icon);
        mSearchIcon.setText(StringRes.ico_search);
        IconStateDrawables.setIconTypeface(mSearchIcon);
        mSearchIcon.setTextColor(ThemeColorManager.getInstance()
                .getSubThemeColorRes(ThemeColors.getNaviIconBgColor(), ColorRes.default_sub_theme_color));
        view.setOnClickListener(this);
        // Both the root view and the icon get the listener, so a tap on either one opens search.
        mSearchIcon.setOnClickListener(this);
        return view;
    }
}
