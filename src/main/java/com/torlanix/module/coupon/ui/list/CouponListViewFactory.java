/*
 * Creates a fully wired CouponListView for injection. Each get() pulls the activity, analytics,
 * coupon manager and refresh listener from their providers and creates a view with its three item
 * listeners. It then inflates the layout into the view and applies a theme-resolved background.
 * Finally it looks up and styles the widgets, sets up the recycler view and creates the countdown
 * observer. The adapter is not made here; setPresenter builds it later from these fields.
 */
package com.torlanix.module.coupon.ui.list;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.countdown.CountdownObserver;

import com.torlanix.module.coupon.service.CouponStatusHelper;

import app.cms.adapter.ViewClickListener;

import app.coupon.list2.CouponItemClickListener;
import app.coupon.list2.CouponItemNavigateListener;
import app.coupon.list2.CouponItemUseListener;
import app.coupon.list2.CouponListItemDecoration;

import app.coupon4.CouponColors;
import app.coupon4.CouponIds;
import app.coupon4.CouponLayoutResources;

import app.resource.ids.ColorRes2;

import app.salepage3.ThemeColorKey;
import app.salepage3.ThemeColorManager;

import app.coupon.callback.CouponAnalytics;

import mx.Factory;
import mx.Provider;
import mx.InstanceFactory;

import inject.InjectionProvider;

public final class CouponListViewFactory implements Factory {

	public final InjectionProvider<Activity> activityProvider;
	public final InjectionProvider<CouponAnalytics> analyticsProvider;
	public final InjectionProvider<CouponStatusHelper> couponManagerProvider;
	public final InjectionProvider<CouponListView.OnCouponListRefreshedListener> listenerProvider;

	/**
	 * Providers arrive as raw types and are assigned to the typed fields.
	 */
	public CouponListViewFactory(
			InjectionProvider activityProvider,
			Provider analyticsProvider,
			Provider couponManagerProvider,
			InstanceFactory listenerProvider
	) {
		this.activityProvider = activityProvider;
		this.analyticsProvider = analyticsProvider;
		this.couponManagerProvider = couponManagerProvider;
		this.listenerProvider = listenerProvider;
	}

	@Override
	public final Object get() {
		// All four providers are queried on every get(), before the view exists.
		Activity activity = this.activityProvider.get();
		CouponAnalytics analytics = this.analyticsProvider.get();
		CouponStatusHelper couponManager = couponManagerProvider.get();
		CouponListView.OnCouponListRefreshedListener listener = this.listenerProvider.get();

		CouponListView listView = new CouponListView(activity);

		// The item listeners are created before any presenter exists; setPresenter later passes
		// them to the adapter.
		listView.itemClickListener = new CouponItemNavigateListener(listView);
		listView.itemActionListener = new CouponItemClickListener(listView);
		listView.itemViewListener = new CouponItemUseListener(listView);

		// view
		View.inflate(activity, CouponLayoutResources.coupon_list, listView);

		// color
		ThemeColorManager themeColor = ThemeColorManager.getInstance();
		// The background color is read using the activity's theme.
		int bgColor = listView.getResources().getColor(CouponColors.bg_coupon_detail, activity.getTheme());
		// resolveColor receives the background color, a color resource and the regularColor key
		// name, and the result becomes the view's background.
		int textColor = themeColor.resolveColor(
				bgColor,
				ColorRes2.cms_color_black_94,
				ThemeColorKey.regularColor.name());
		listView.setBackgroundColor(textColor);

		// content
		listView.emptyView = listView.findViewById(CouponIds.coupon_list_empty);
		// These lookups rely on the coupon_list layout having been inflated into listView just
		// above.
		listView.progressBar = listView.findViewById(CouponIds.coupon_list_progressbar);
		listView.errorView = listView.findViewById(CouponIds.coupon_list_error);
		listView.actionButton = listView.findViewById(CouponIds.coupon_common_action_button);
		ThemeColorManager.getInstance().applyPrimaryButtonStyle(listView.actionButton);
		// The action button is styled first, then given a ViewClickListener with argument 1.
		listView.actionButton.setOnClickListener(new ViewClickListener(listView, 1));
		listView.contentView = listView.findViewById(CouponIds.coupon_list_content);
		// A vertical list that is not reversed.
		listView.contentView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
		listView.contentView.addItemDecoration(new CouponListItemDecoration());

		// Must exist before setPresenter, which passes it to the new adapter.
		listView.listHelper = new CountdownObserver();

		listView.setCouponManager(couponManager);
		listView.setCouponAnalytics(analytics);

		// The refresh listener is attached last, before any state method that calls onRefreshed2
		// can run.
		listView.setOnCouponListRefreshedListener(listener);
		return listView;
	}
}
