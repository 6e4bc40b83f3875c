/*
 * Hosts a Google Maps SupportMapFragment that can set the host activity's action bar title through
 * ActionBarHelper. The host activity is captured in onAttach and cleared in onDetach, so both
 * title setters work only between those two calls. onCreate opts the fragment into the options
 * menu.
 */
package com.torlanix.pelsato;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.maps.SupportMapFragment;

import actionbar.ActionBarHelper;
import actionbar.ActionBarOwner;

public class ActionBarMapFragment extends SupportMapFragment implements ActionBarOwner {

    /**
     * Set only in onAttach and reset to null in onDetach; null outside that window.
     */
    public AppCompatActivity activity;
    public final ActionBarHelper helper = new ActionBarHelper();

    @Override
    public final void setActionBarTitleRes(@StringRes int resId) {
        // Resolves the string against the attached activity, so this needs the fragment to be
        // attached.
        String title = activity.getString(resId);
        helper.setTitle(this.activity, title);
    }

    @Override
    public final void setActionBarTitle2(@NonNull String title) {
        helper.setTitle(this.activity, title);
    }

    @Override
    public final void onAttach(Activity activity) {
        // A host that is not an AppCompatActivity fails fast here, before super.onAttach runs.
        if (activity instanceof AppCompatActivity) {
            this.activity = (AppCompatActivity) activity;
        } else {
            throw new IllegalStateException(getClass().getSimpleName() + " must be attached to a FragmentActivity!");
        }
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public final void onDetach() {
        this.activity = null;
        super.onDetach();
    }
}
