/*
 * Hosts the main CMS home page in a pull-to-refresh fragment. It works like
 * HiddenSalePageFragment, but with PageType.MainPage, no page hash, and no dialog or toolbox
 * handling. onCreateView builds the CmsView2 and registers this fragment as its refresh listener.
 * onRefresh asks the view to refresh, and reload ends the spinner. onResume and onStop pass
 * lifecycle changes on to the view and need onCreateView to have run first.
 */
package com.torlanix.cms;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.lifecycle.Lifecycle;

import com.torlanix.base.views.appcompat.PullToRefreshFragmentV3;

import app.memberprofile.BrivaNorPreferences;

import app.cms.CmsReloadable;
import app.cms.PageType;
import app.cms.ScrollObservable;
import app.cms.CmsView2;

import java.util.Iterator;
import java.util.Timer;

import app.wallet.ui.IdResources;
import app.startup3.LayoutIds;

public class ShopHomePageFragmentV4 extends PullToRefreshFragmentV3 implements CmsReloadable {

    /**
     * [VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)]
     * for Test
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    public CmsView2 cmsView;

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.shop_home_v4, createRefreshLayout(inflater, container), true);

        LinearLayout container2 = view.findViewById(IdResources.container);

        // The main page has no hash, so null is passed. The view's context comes from getContext,
        // while the preferences use requireContext, which throws when the fragment is detached.
        CmsView2 cmsView = new CmsView2(getContext(), PageType.MainPage, null, new BrivaNorPreferences(requireContext()), this, this);
        cmsView.setOnCmsViewRefreshedListener(this);
        container2.addView(cmsView, new LinearLayout.LayoutParams(-1, -1));
        this.cmsView = cmsView;

        // Here the refresh layout is set up after the CMS view has been added to its container.
        initRefreshLayout();

        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();
        cmsView.onResume();
    }

    /**
     * Called by the CMS view once its content has loaded; ends the pull-to-refresh spinner.
     */
    @Override
    public final void reload() {
        onRefreshFinished();
    }

    @Override
    public final void onRefresh() {
        cmsView.refresh();
    }

    @Override
    public final void onStop() {
        super.onStop();
        CmsView2 cmsView = this.cmsView;
        Lifecycle.Event event = Lifecycle.Event.ON_STOP;
        Iterator<ScrollObservable.ScrollObserver> iterator = cmsView.getObservers().iterator();
        while (iterator.hasNext()) {
            iterator.next().onLifecycleEvent(event);
        }
        cmsView.getCmsPresenter().cleanUp();
        // Cancelling the timer stops any further scheduled refresh. A null timer is skipped.
        Timer timer = cmsView.refreshTimer;
        if (timer != null) {
            timer.cancel();
        }
    }
}
