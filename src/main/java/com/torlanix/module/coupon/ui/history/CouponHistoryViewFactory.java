/*
 * Creates a fully wired CouponHistoryView for injection. Each get() builds a new view for the
 * provided activity and inflates its layout into it. It then connects the recycler view, an
 * adapter with an empty list, the themed empty-state button and the progress bar. The refresh
 * listener is attached last.
 */
package com.torlanix.module.coupon.ui.history;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.torlanix.base.config.CouponCenterConfig;

import java.util.ArrayList;

import mx.Factory;
import mx.InstanceFactory;

import inject.InjectionProvider;

import app.coupon4.CouponIds;
import app.coupon4.CouponLayoutResources;

import app.salepage3.ThemeColorManager;

import app.coupon.history.CouponHistoryAdapter;
import app.coupon.history.CouponHistoryItemDecoration;
import app.coupon.history.CouponListClickListener;

public final class CouponHistoryViewFactory implements Factory {

	/**
	 * The activity is the view's Context, and the listener receives refresh callbacks from the
	 * view.
	 */
	public final InjectionProvider<Activity> activityProvider;
	public final InjectionProvider<CouponHistoryView.OnCouponHistoryRefreshedListener> listenerProvider;

	/**
	 * The providers are accepted as raw types and assigned to the typed fields.
	 */
	public CouponHistoryViewFactory(
			InjectionProvider activityProvider,
			InstanceFactory listenerProvider
	) {
		this.activityProvider = activityProvider;
		this.listenerProvider = listenerProvider;
	}

	@Override
	public final Object get() {
		Activity activity = this.activityProvider.get();
		CouponHistoryView.OnCouponHistoryRefreshedListener listener = this.listenerProvider.get();

		CouponHistoryView historyView = new CouponHistoryView(activity);
		// Starts with no go-to-coupon-tab listener; CouponHistoryFragment sets it after getting
		// the view.
		historyView.setOnGoToCouponTab(null);

		// view
		View.inflate(historyView.getContext(), CouponLayoutResources.coupon_history_view, historyView);

		// setup recycler view
		historyView.recyclerView = historyView.findViewById(CouponIds.coupon_history_list);
		// The findViewById lookups work only because View.inflate attached the coupon_history_view
		// layout with historyView as its root.
		historyView.recyclerView.setLayoutManager(new LinearLayoutManager(historyView.getContext()));
		historyView.recyclerView.addItemDecoration(new CouponHistoryItemDecoration());

		// setup adapter
		CouponHistoryAdapter historyAdapter = new CouponHistoryAdapter();
		// An empty list, so showLoading's clear() and the views' isEmpty() checks have a list to
		// work on before any setItems call.
		historyAdapter.items = new ArrayList<>();
		historyAdapter.mContext = historyView.getContext();
		historyView.adapter = historyAdapter;
		historyView.recyclerView.setAdapter(historyAdapter);

		// setup empty view
		historyView.emptyView = historyView.findViewById(CouponIds.coupon_history_empty);
		Button emptyButton = historyView.emptyView.findViewById(CouponIds.coupon_empty_button);
		ThemeColorManager.getInstance().applyPrimaryButtonStyle(emptyButton);

		// The new-coupon-center flag is read fresh on every get() and fixed into the empty
		// button's click listener.
		Boolean isNewCouponCenterEnable = new CouponCenterConfig(historyView.getContext()).isNewCouponCenterEnable();
		emptyButton.setOnClickListener(new CouponListClickListener(historyView, isNewCouponCenterEnable));

		// The progress bar must be assigned here, since showLoading, hideLoading, setItems and
		// showMessage all change its visibility.
		historyView.progressBar = historyView.findViewById(CouponIds.coupon_history_progressbar);

		historyView.setOnCouponHistoryRefreshedListener(listener);
		return historyView;
	}
}
