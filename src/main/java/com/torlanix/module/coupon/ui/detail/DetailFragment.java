/*
 * Builds the coupon detail screen from the fragment's arguments (coupon id, slave id and source).
 * A CouponUseComponent assembled over the shared AppComponent supplies the detail view and its
 * presenter. The view is wired to that presenter, the host activity and this fragment as action
 * bar controller, then returned as the fragment's root. Each resume forwards to the view's resume
 * handler and refreshes it.
 */
package com.torlanix.module.coupon.ui.detail;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.torlanix.base.views.appcompat.RetrofitActionBarFragment;

import app.coupon.di.AppComponent;
import app.coupon.di.CouponUseComponent;
import coupondi.CouponUseComponentBuilder;
import app.coupon.di.ProductListHolder;

import app.coupon5.CouponUseModule;
import app.coupon5.CouponDetailPresenter;
import app.coupon5.CouponDetailView;

import app.promotion.StringRes2;

import mx.Preconditions;

public class DetailFragment extends RetrofitActionBarFragment {

	/**
	 * These three values are read from the arguments on every onCreateView and then handed
	 * unchanged to the component builder.
	 */
	public long couponId;
	public long slaveId;
	public String source;
	public CouponDetailView detailView;

	@Nullable
	@Override
	public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
							 @Nullable Bundle savedInstanceState) {
		// react to arguments
		this.couponId = getArguments().getLong("coupon_id");
		// Reading the arguments assumes the fragment was given a Bundle, because getArguments()
		// returns null otherwise. getLong yields 0 for a missing key.
		this.slaveId = getArguments().getLong("slave_id");
		// getString yields null when the "from" key is absent.
		this.source = getArguments().getString("from");

		// init components
		AppComponent appComponent = (AppComponent) ProductListHolder.instance;
		// The builder is only a holder for the values checked below; the component itself is
		// constructed directly from its fields.
		CouponUseComponentBuilder builder = new CouponUseComponentBuilder();
		builder.activity = getActivity();
		builder.couponId = this.couponId;
		builder.slaveId = this.slaveId;
		builder.source = this.source;
		Preconditions.checkBuilderRequirement(builder.activity, Activity.class);
		// couponId and slaveId are autoboxed to Long for these checks.
		Preconditions.checkBuilderRequirement(builder.couponId, Long.class);
		Preconditions.checkBuilderRequirement(builder.slaveId, Long.class);
		Preconditions.checkBuilderRequirement(builder.source, String.class);
		CouponUseModule detailModule = new CouponUseModule();
		CouponUseComponent couponUseComponent = new CouponUseComponent(appComponent, detailModule,
				builder.activity, builder.couponId, builder.slaveId, builder.source);
		// The detail view comes from the component's accountProvider and is cast, so that provider
		// must yield a CouponDetailView.
		this.detailView = (CouponDetailView) couponUseComponent.accountProvider.get();
		CouponDetailPresenter presenter = (CouponDetailPresenter) couponUseComponent.presenterProvider.get();
		// Presenter, activity and action bar controller are all set before the view is returned,
		// so the view has them by the time it is attached.
		this.detailView.setPresenter(presenter);
		this.detailView.setActivity(getActivity());
		this.detailView.setActionBarController(this);

		// view
		detailView.screenTracker.setScreenName(detailView.getContext().getString(StringRes2.ga_cytero_detail));
		// The analytics screen name was set from a string resource just before this return.
		return detailView;
	}

	@Override
	public final void onResume() {
		super.onResume();
		// Runs after the base class onResume; every resume triggers a refresh, not only the first
		// one.
		this.detailView.resumeHandler.onResume();
		this.detailView.refresh();
	}
}
