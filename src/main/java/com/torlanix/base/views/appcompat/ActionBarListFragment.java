/*
 * ListFragment counterpart of ActionBarFragment: it requires an AppCompatActivity host, holds it
 * from onAttach to onDetach, sets the title through TitleHelper only while added, and applies an
 * elevation level on each resume. Here onAttach and onDetach are final, onCreate turns on the
 * options menu, and the level is chosen inline with no method to override.
 */
package com.torlanix.base.views.appcompat;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.ListFragment;

import actionbar.ActionBarTitleHost;
import actionbar.TitleHelper;

import app.salepage3.ElevationLevel;

public class ActionBarListFragment extends ListFragment implements ActionBarTitleHost {

    public final TitleHelper titleHelper = new TitleHelper();
    public AppCompatActivity activity;

    @Override
    public final void setTitle(@StringRes int titleResId) {
        if (isAdded()) {
            this.titleHelper.setActionBarTitle(this.activity, this.activity.getString(titleResId));
        }
    }

    @Override
    public final void setActionBarTitle(@NonNull String title) {
        if (isAdded()) {
            this.titleHelper.setActionBarTitle(this.activity, title);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        if (!(activity instanceof AppCompatActivity)) {
            throw new IllegalStateException(this.getClass().getSimpleName() + " must be attached to a AppCompatActivity.");
        }
        this.activity = (AppCompatActivity) activity;
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, the fragment's options menu callbacks are not invoked.
        setHasOptionsMenu(true);
    }

    @Override
    public final void onDetach() {
        this.activity = null;
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Nested fragments leave the bar's elevation alone; a top-level one sets LevelOne.
        ElevationLevel.elevate(this.activity, (this.getParentFragment() != null) ? ElevationLevel.DontChange : ElevationLevel.LevelOne);
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
