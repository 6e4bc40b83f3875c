/*
 * Hosts the coupon history list inside a pull-to-refresh layout. CouponHistoryModule supplies the
 * history view and the presenter's contract view, and a CouponService is assembled from
 * AppComponent providers. The presenter and the view share a CompositeDisposableHelper. Loads
 * start in onCreateView, onRefresh, and in onStart when an earlier stop cut a load short. onStop
 * records whether the progress bar was still showing and then clears the disposables.
 */
package com.torlanix.module.coupon.ui.history;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import analytics.AnalyticsTracker;

import com.torlanix.base.views.appcompat.PullToRefreshFragmentV3;

import app.promotion.StringRes2;

import app.coupon4.CouponIds;
import app.coupon4.CouponLayoutResources;

import app.shophome.CyteRoPreferences;

import app.coupon.di.AppComponent;
import app.coupon.di.CouponHistoryModule;
import app.coupon.di.CouponHistoryHolder;
import app.coupon.di.ProductListHolder;

import app.coupon.callback.CyteRoStatusRepository;

import couponhistory.CouponHistoryContractView;
import app.coupon.history.CouponHistoryPresenter;

import app.rx.CompositeDisposableHelper;

import coupon.compose.page.ResultListener;

import coupon.main.CouponMainViewModel;

import app.startup3.AppPreferences;

import mx.Preconditions;


import com.torlanix.module.coupon.service.CouponService;
import com.torlanix.module.coupon.service.CouponStatusHelper;

/**
 * The fragment is its own refresh listener and is passed into the module, so the view can report
 * back to it when a load ends.
 */
public class CouponHistoryFragment extends PullToRefreshFragmentV3 implements CouponHistoryView.OnCouponHistoryRefreshedListener {

	public CouponHistoryView historyView;

	/**
	 * Shared with the presenter through the module. Clearing it in onStop disposes whatever load
	 * is running.
	 */
	public final CompositeDisposableHelper disposables2 = new CompositeDisposableHelper();
	public CouponHistoryPresenter presenter;

	/**
	 * onResume tracks the screen view only while this is false.
	 */
	public boolean analyticsSent = false;

	/**
	 * Set in onStop and consumed once by the next onStart.
	 */
	private boolean reloadOnStart = false;

	/**
	 * Read only once, at view creation, so it must be assigned before onCreateView to reach the
	 * history view.
	 */
	@Nullable
	public ResultListener goToCouponTab = null;

	@Nullable
	@Override
	public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// With a root given and attachToRoot true, inflate returns the root, so v is the refresh
		// layout created by the base class.
		View v = inflater.inflate(CouponLayoutResources.coupon_history, createRefreshLayout(inflater, container), true);

		// inject
		AppComponent appComponent = ((AppComponent) ProductListHolder.instance).self;
		CouponHistoryHolder builder = new CouponHistoryHolder();
		builder.activity = getActivity();
		builder.presenter = this.disposables2;
		builder.listener = this;
		Preconditions.checkBuilderRequirement(builder.activity, Activity.class);
		Preconditions.checkBuilderRequirement(builder.presenter, CompositeDisposableHelper.class);
		Preconditions.checkBuilderRequirement(builder.listener, CouponHistoryView.OnCouponHistoryRefreshedListener.class);
		Activity activity = builder.activity;
		CompositeDisposableHelper disposables = builder.presenter;
		CouponHistoryView.OnCouponHistoryRefreshedListener listener = builder.listener;
		CouponHistoryModule module = new CouponHistoryModule(appComponent, activity, disposables, listener);
		// The history view and the presenter's contract view both come from the module's
		// viewModelProvider, each cast to its own type.
		this.historyView = (CouponHistoryView) module.viewModelProvider.get();
		CouponHistoryContractView contractView = (CouponHistoryContractView) module.viewModelProvider.get();
		CouponStatusHelper couponStatusHelper = (CouponStatusHelper) appComponent.couponServiceFactory2.get();
		CyteRoPreferences preferences = (CyteRoPreferences) appComponent.couponServiceFactory.get();
		String repositoryKey = (String) appComponent.stringProvider.get();
		// The status repository is keyed by the string that AppComponent's stringProvider yields.
		CyteRoStatusRepository statusRepository = new CyteRoStatusRepository(repositoryKey);
		int shopId = (Integer) appComponent.intProvider.get();
		AppPreferences appPreferences = (AppPreferences) appComponent.couponManagerServiceProvider.get();
		CouponService couponService = new CouponService(couponStatusHelper, preferences, statusRepository, shopId, appPreferences);
		// The view, disposables and couponService fields are assigned directly and must all be set
		// before loadCouponHistory runs below.
		CouponHistoryPresenter historyPresenter = new CouponHistoryPresenter();
		historyPresenter.view = contractView;
		historyPresenter.disposables = disposables;
		historyPresenter.couponService = couponService;
		this.presenter = historyPresenter;

		// init components
		FrameLayout layoutContainer = v.findViewById(CouponIds.coupon_history_container);
		this.historyView.setPresenter(this.presenter);
		// The view model is scoped to the activity, so it is the same instance other fragments of
		// that activity get from ViewModelProvider.
		this.historyView.setViewModel(new ViewModelProvider(requireActivity()).get(CouponMainViewModel.class));
		this.historyView.setOnGoToCouponTab(this.goToCouponTab);
		// The history view fills the coupon_history_container frame.
		layoutContainer.addView(this.historyView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		// The first load starts at view creation; later loads come from onRefresh and from onStart
		// after a stop that cancelled a running load.
		this.reloadOnStart = false;
		this.presenter.loadCouponHistory();
		// The refresh layout is initialised after the first load has already started.
		this.initRefreshLayout();

		return v;
	}

	@Override
	public final void onRefresh() {
		// Pull-to-refresh reloads through the presenter. The view's setItems and hideLoading call
		// back onRefreshed.
		this.presenter.loadCouponHistory();
	}

	@Override
	public final void onStart() {
		super.onStart();
		// For example, a stop during a load leaves the progress bar visible, so the flag becomes
		// true and the load is disposed; the next onStart reloads once and resets the flag. On the
		// first start after creation the flag is false, so the load is not doubled.
		if (reloadOnStart) {
			reloadOnStart = false;
			this.presenter.loadCouponHistory();
		}
	}

	@Override
	public final void onResume() {
		super.onResume();
		if (!analyticsSent) {
			AnalyticsTracker trackerLazy = AnalyticsTracker.Helper.getInstance();
			// Sends a view event named from a string resource, with both extra arguments null.
			AnalyticsTracker.Helper
					.getInstance()
					.trackView(getString(StringRes2.fa_e_coupon_history), null, null);
		}
	}

	@Override
	public final void onStop() {
		super.onStop();
		// Sets, hideLoading and showMessage in the view hide the progress bar, so a visible bar
		// means a load had not finished. The flag is read before clear() cancels that load.
		reloadOnStart = this.historyView.progressBar.getVisibility() == View.VISIBLE;
		this.disposables2.clear();
	}
}
