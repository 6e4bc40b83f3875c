/*
 * A web fragment that loads the location book page for the configured shop. After the activity is
 * created, it makes the web view focusable and attaches a TouchYTracker and a
 * KeyboardLayoutListener, both given this fragment.
 */
package com.torlanix.web;

import android.os.Bundle;
import android.view.View;

import app.promotion.StringRes2;

import api2.GsonHolder;

import app.webview5.TouchYTracker;
import app.webview5.KeyboardLayoutListener;

public class MyLocationBooksFragment extends WebViewWithControlsFragment {
    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        
        // The web view can be null here, so the touch setup is skipped when it is missing, while
        // the layout listener is still assigned.
        View view = this.getWebView();
        if (view != null) {
            view.setFocusable(true);
            view.setOnTouchListener(new TouchYTracker(this));
        }
        globalLayoutListener = new KeyboardLayoutListener(this);
    }

    @Override
    public final void onCreate(Bundle savedState) {
        // Set before super.onCreate so the base class already has the URL during its own setup.
        this.url =
                "https://" + GsonHolder.config.getLabel() + "/MyAccount/LocationBooks?&shopId=" + GsonHolder
                        .config.getHint();
        super.onCreate(savedState);
        customTitle = this.getString(StringRes2.actionbar_title_location_book);
        this.setActionBarTitle(customTitle);
    }
}
