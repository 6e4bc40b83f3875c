/*
 * Base fragment for screens that set the host's action bar title and elevation. onAttach rejects
 * any host that is not an AppCompatActivity and keeps it in activity until onDetach clears it. The
 * title setters pass that host to TitleHelper and do nothing while the fragment is not added.
 * onResume asks getActionBarLevel, which subclasses may override, and applies the result to the
 * host through ElevationLevel.
 */
package com.torlanix.base.views.appcompat;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;

import actionbar.ActionBarTitleHost;
import actionbar.TitleHelper;

import app.resource.ids.ColorRes2;

import app.toolbar.ServiceManager;

import app.salepage3.ElevationLevel;
import app.salepage3.ThemeColorManager;
import app.salepage3.ThemeColors;

import app.tracking.TrackerProxy;

public abstract class ActionBarFragment extends Fragment implements ActionBarTitleHost {

    public final TitleHelper titleHelper = new TitleHelper();

    /**
     * Null before onAttach and after onDetach; the isAdded checks keep title calls from using it
     * then.
     */
    public AppCompatActivity activity;

    @Override
    public final void setTitle(@StringRes int titleResId) {
        if (isAdded()) {
            this.titleHelper.setActionBarTitle(this.activity, this.activity.getString(titleResId));
        }
    }

    /**
     * Nested fragments return DontChange so the enclosing top-level fragment keeps control of the
     * bar's elevation.
     */
    public ElevationLevel getActionBarLevel() {
        if (this.getParentFragment() != null) {
            return ElevationLevel.DontChange;
        } else {
            return ElevationLevel.LevelOne;
        }
    }

    public final void trackPage(String pageName) {
        TrackerProxy.getInstance().trackScreen(pageName);
    }

    /**
     * ServiceManager configures the bar first; then a tinted copy of its overflow icon, if it has
     * one, replaces the original.
     */
    public final void tintOverflowIcon(@Nullable Toolbar appBar) {
        ServiceManager.getInstance().configure(appBar);
        Drawable navOverflowIcon = appBar.getOverflowIcon();
        if (navOverflowIcon != null) {
            // Wrapping allows tinting on every API level, and mutate keeps the tint from spreading
            // to other drawables that share the same state.
            navOverflowIcon = DrawableCompat.wrap(navOverflowIcon);
            DrawableCompat.setTint(navOverflowIcon.mutate(), ThemeColorManager.getInstance().getSubThemeColorRes(ThemeColors.getNaviFontColor(), ColorRes2.default_sub_theme_color));
            appBar.setOverflowIcon(navOverflowIcon);
        }
    }

    @Override
    public final void setActionBarTitle(@NonNull String title) {
        if (isAdded()) {
            this.titleHelper.setActionBarTitle(this.activity, title);
        }
    }

    /**
     * Same as {@link #setTitle(int)}: the action bar title from a string resource.
     */
    public void setActionBarTitleRes(@StringRes int titleResId) {
        setTitle(titleResId);
    }

    @Override
    public void onAttach(Activity activity) {
        // Checked before super.onAttach, so a wrong host fails before the fragment is attached.
        if (!(activity instanceof AppCompatActivity)) {
            throw new IllegalStateException(this.getClass().getSimpleName() + " must be attached to a AppCompatActivity.");
        }
        this.activity = (AppCompatActivity) activity;
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDetach() {
        this.activity = null;
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        ElevationLevel level = this.getActionBarLevel();
        ElevationLevel.elevate(this.activity, level);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Goes through setActionBarTitle, so the same isAdded guard applies.
     */
    public void setTitle(String title) {
        setActionBarTitle(title);
    }
}
