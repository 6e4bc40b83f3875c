/*
 * Shows a hidden CMS page in a pull-to-refresh fragment. onCreate reads the page hash code from
 * the arguments. onCreateView then builds a CmsView2 for PageType.HiddenPage with that hash and
 * registers this fragment as its listener. Pulling down calls cmsView.refresh, and the view's
 * later reload callback ends the spinner. onResume and onStop pass lifecycle changes on to the CMS
 * view, and each method that uses cmsView relies on onCreateView having set it.
 */
package com.torlanix.cms;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import com.torlanix.base.views.appcompat.PullToRefreshFragmentV3;
import com.torlanix.floatingtoolbox.view.FloatingToolbox;

import app.memberprofile.BrivaNorPreferences;

import app.dialogs.AlertDialogHelper;

import app.cms.ClickDispatcher;
import app.cms.CmsReloadable;
import app.cms.ShareView;
import app.cms.PageType;
import app.cms.ScrollObservable;
import app.cms.CmsView2;

import java.util.Iterator;
import java.util.Timer;

import app.brivanor.card.RefreshListener;

import app.wallet.ui.IdResources;
import app.startup3.LayoutIds;
import app.promotion.StringRes2;

public class HiddenSalePageFragment extends PullToRefreshFragmentV3 implements CmsReloadable, ShareView, RefreshListener {

	public CmsView2 cmsView;
    public FloatingToolbox floatingToolbox;
	/**
	 * Stays null when the arguments lack the key, and that null is then passed on to CmsView2.
	 */
	public String pageHashCode;

	@Override
	public final void onRefresh2() {
        // GONE also frees the toolbox's layout space instead of only hiding it.
        this.floatingToolbox.setVisibility(View.GONE);
    }

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle;
		if ((bundle = getArguments()) != null && bundle.containsKey("HiddenSalePageHashCode")) {
			pageHashCode = bundle.getString("HiddenSalePageHashCode");
		}
	}

	@Nullable
	@Override
	public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
							 @Nullable Bundle savedInstanceState) {
		// With attachToRoot true, inflate returns the refresh layout itself, so the lookups below
		// search the whole page.
		View view = inflater.inflate(LayoutIds.invisible_sale_page, createRefreshLayout(inflater, container), true);

		LinearLayout container2 = view.findViewById(IdResources.container);
		initRefreshLayout();

        view.findViewById(IdResources.invisible_sale_page_top_btn).setOnClickListener(new ClickDispatcher(this, 0));

		floatingToolbox = view.findViewById(IdResources.floating_toolbox);

		// requireContext throws if the fragment is not attached. This fragment fills both trailing
		// callback parameters.
		CmsView2 cmsView = new CmsView2(requireContext(), PageType.HiddenPage, pageHashCode, new BrivaNorPreferences(requireContext()), this, this);
		cmsView.setOnCmsViewRefreshedListener(this);
		cmsView.setCustomPageListener(this);
        // -1 is MATCH_PARENT, so the CMS view fills the container in both directions.
        container2.addView(cmsView, new LinearLayout.LayoutParams(-1, -1));
		this.cmsView = cmsView;

		return view;
	}

	@Override
	public final void showError(@NonNull String s) {
        // Not handled on this page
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
    public final void setTitle(@NonNull String title) {
        // The page title from the CMS content becomes the action bar title.
        setActionBarTitle(title);
    }

    @Override
    public final void setSubtitle(String subtitle) {
        // Shows the subtitle text as a dialog message. The dialog's button goes back through the
        // activity's back dispatcher, which leaves this page.
        AlertDialogHelper.showDialog(getContext(), null, subtitle,
                getString(StringRes2.hiddenpage_turn_back_dialog_button),
                (dialog, which) -> getActivity().getOnBackPressedDispatcher().onBackPressed(),
                null, null, false);
    }

	@Override
	public final void onResume() {
		super.onResume();
		cmsView.onResume();
	}

	@Override
	public final void onStop() {
		super.onStop();
		CmsView2 cmsView = this.cmsView;
		Lifecycle.Event event = Lifecycle.Event.ON_STOP;
		// Observers get ON_STOP first. Then the presenter is cleaned up, and a refresh timer, if
		// there is one, is cancelled so no scheduled refresh runs while the page is stopped.
		Iterator<ScrollObservable.ScrollObserver> iterator = cmsView.getObservers().iterator();
		while (iterator.hasNext()) {
			iterator.next().onLifecycleEvent(event);
		}
		cmsView.getCmsPresenter().cleanUp();
		Timer timer = cmsView.refreshTimer;
		if (timer != null) {
			timer.cancel();
		}
	}
}
