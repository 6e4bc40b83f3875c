/*
 * Base for activities that show one content fragment inside a toolbar and drawer layout. onCreate
 * requests the progress window feature, sets the content layout, installs a back-press callback,
 * binds the wallet tab, installs the toolbar and adds the fragment from createContentFragment into
 * the content frame. finish tells that fragment to refresh if it is a RefreshListener.
 */
package com.torlanix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import helpers.BackPressAction;

import app.location.RefreshListener;
import app.navigation3.FragmentNavigator;
import app.startup3.BottomNavigationHelper;
import app.wallet.ui.IdResources;
import app.startup3.LayoutIds;
import app.wallet.ActivityHelperObserver;

import backpress.BackPressCallback;

public abstract class NyBaseContentFragmentActivity extends NyBaseDrawerActivity {

    public final ActivityHelperObserver contentHelper = new ActivityHelperObserver(this);

    public Toolbar toolbar2;

    public abstract Fragment createContentFragment();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this precedes
        // super.onCreate and setContentView.
        this.supportRequestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);

        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.content_holder);

        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(true,
                this.getOnBackPressedDispatcher(), new BackPressAction(this)));

        BottomNavigationHelper.bindWalletPageClick(this, this.contentHelper.getWalletNavigator());

        toolbar2 = findViewById(IdResources.toolbar);
        this.setSupportActionBar(this.toolbar2);

        // The fragment is added only on first creation; after recreation the fragment manager
        // restores the existing one, and adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            Fragment fragment = this.createContentFragment();
            // A subclass may return null from createContentFragment, in which case the content
            // frame stays empty.
            if (fragment != null) {
                FragmentNavigator navigator = new FragmentNavigator();
                navigator.fragment = fragment;
                navigator.containerId = IdResources.content_frame;
                // Arguments are ensured on the fragment before navigating, so it carries an
                // arguments bundle when attached.
                navigator.ensureFragmentArguments();
                navigator.navigate(this);
            }
        }
    }

    @Override
    public final void finish() {
        // The fragment in the content frame gets onRefresh before the activity finishes.
        Fragment f = this.getSupportFragmentManager().findFragmentById(IdResources.content_frame);
        if (f instanceof RefreshListener) {
            ((RefreshListener) f).onRefresh();
        }

        super.finish();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
