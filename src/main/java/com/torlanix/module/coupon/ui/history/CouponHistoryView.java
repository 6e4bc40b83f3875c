/*
 * Displays the coupon history list, an empty-state view and a progress bar, and is driven by a
 * CouponHistoryContract presenter. CouponHistoryViewFactory fills its widget fields and adapter.
 * showLoading clears the list and shows the bar. setItems and hideLoading hide the bar and notify
 * the refresh listener. showMessage shows an alert dialog and hides the bar.
 */
package com.torlanix.module.coupon.ui.history;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.coupon.history.CouponHistoryAdapter;
import app.coupon.history.CouponHistoryContract;
import couponhistory.CouponHistoryContractView;

import startup.StartupStrings;

import coupon.compose.page.ResultListener;

import coupon.main.CouponMainViewModel;

public final class CouponHistoryView extends RelativeLayout implements CouponHistoryContractView {

	/**
	 * Implemented by CouponHistoryFragment; called at the end of setItems and of hideLoading.
	 */
	public interface OnCouponHistoryRefreshedListener {
		void onRefreshed();
	}

	/**
	 * The widget and adapter fields are null until the factory assigns them, so every UI method
	 * assumes the factory has run.
	 */
	public RecyclerView recyclerView;
	public CouponHistoryAdapter adapter;
	public View emptyView;

	public ProgressBar progressBar;
	public CouponHistoryContract presenter;
	public OnCouponHistoryRefreshedListener refreshedListener;
	public CouponMainViewModel viewModel;

	@Nullable
	public ResultListener goToCouponTabListener;

	public CouponHistoryView(Context context) {
		super(context);
	}

	@Override
	public final void setItems(ArrayList items) {
		// The adapter keeps the passed list itself, not a copy. For example, 0 items shows the
		// empty view; 3 items hides it.
		this.adapter.items = items;
		this.adapter.notifyDataSetChanged();
		this.emptyView.setVisibility(this.adapter.items.isEmpty() ? VISIBLE : GONE);
		this.refreshedListener.onRefreshed();
		this.progressBar.setVisibility(GONE);
	}

	@Override
	public void setPresenter(CouponHistoryContract presenter) {
		this.presenter = presenter;
	}

	public void setOnCouponHistoryRefreshedListener(OnCouponHistoryRefreshedListener listener) {
		this.refreshedListener = listener;
	}

	public void setOnGoToCouponTab(@Nullable ResultListener listener) { this.goToCouponTabListener = listener; }

	public void setViewModel(CouponMainViewModel viewModel) { this.viewModel = viewModel; }

	@Override
	public final void showLoading() {
		// Clears the adapter's current list in place, which is the same list object last passed to
		// setItems.
		this.adapter.items.clear();
		this.adapter.notifyDataSetChanged();
		// CouponHistoryFragment.onStop reads this visibility to decide whether to reload.
		this.progressBar.setVisibility(VISIBLE);
	}

	@Override
	public final void hideLoading() {
		// Shows the empty view only while the list has no items; setItems updates it when items
		// arrive.
		this.emptyView.setVisibility(this.adapter.items.isEmpty() ? VISIBLE : GONE);
		// Notifies the listener before the progress bar is hidden, the same order setItems uses.
		this.refreshedListener.onRefreshed();
		this.progressBar.setVisibility(GONE);
	}

	@Override
	public final void showMessage(String message) {
		// The dialog is titled with the message and has one OK button with no listener. It neither
		// updates the empty view nor notifies the refresh listener.
		AlertDialog.Builder builder = new AlertDialog.Builder(this.getContext());
		builder.setTitle(message);
		builder.setPositiveButton(StartupStrings.ok, null);
		builder.show();
		this.progressBar.setVisibility(GONE);
	}
}
