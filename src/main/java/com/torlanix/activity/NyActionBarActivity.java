/*
 * Routes every action bar title through ActionBarHelper as a custom view instead of the toolbar's
 * own title. Both title setters and both custom-view setters first switch the bar to custom-only
 * display. setSupportActionBar refuses toolbars that arrive with a title of their own, which
 * forces callers through the title methods.
 */
package com.torlanix.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import app.promotion.StringRes2;

import actionbar.ActionBarHelper;
import actionbar.ActionBarTitleProvider;

public abstract class NyActionBarActivity extends NyBaseActionBarActivity implements ActionBarTitleProvider {

    public final ActionBarHelper actionBarHelper = new ActionBarHelper();

    @Override
    public final void setActionBarTitleRes(@StringRes int titleTextResId) {
        // setDisplayOptions with a single flag replaces the whole option mask, so the built-in
        // title and home display are switched off and only the custom view shows.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

        String title = getString(titleTextResId);
        actionBarHelper.setTitle(this, title);
    }

    @Override
    public final void setActionBarTitle2(@NonNull String title) {
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBarHelper.setTitle(this, title);
    }

    public void setActionBarWithCustomView(View view) {
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

        actionBarHelper.setCustomView(view, this, 3);
    }

    public void setActionBarWithCustomViewMatchParent(View view) {
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

        actionBarHelper.setCustomViewMatchParent(view, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    @CallSuper
    public void setSupportActionBar(@Nullable Toolbar toolbar) {
        if (toolbar != null) {
            CharSequence title = toolbar.getTitle();
            // An empty title or one equal to the app name is blanked so it cannot show behind the
            // custom title; any other preset title throws before the toolbar is installed.
            if (TextUtils.isEmpty(title) || title.equals(getString(StringRes2.app_name))) {
                toolbar.setTitle("");
            } else {
                throw new IllegalStateException("Use setActionBarTitle() instead");
            }
        }
        super.setSupportActionBar(toolbar);
    }
}
