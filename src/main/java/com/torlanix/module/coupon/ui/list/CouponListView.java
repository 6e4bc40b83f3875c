/*
 * Shows the coupon list with loading, empty and error states and routes presenter callbacks to
 * dialogs, navigation and a toast. CouponListViewFactory fills the widgets, item listeners and
 * countdown observer. setPresenter then builds the CouponListAdapter from them, so it must come
 * after the factory. showOnly switches the visible state and always keeps the content list shown.
 * Several state methods then notify the refresh listener.
 */
package com.torlanix.module.coupon.ui.list;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.base.config.LegacyCouponType;
import com.torlanix.module.coupon.service.CouponStatusHelper;

import app.coupon4.CouponStrings;

import java.util.List;

import app.coupon.callback.CouponAnalytics;

import coupon.dialog.GiftCouponCollector;

import app.cytero.keyin.CouponKeyinLayout;

import app.coupon.list2.ActionClickListener;
import app.coupon.list2.ClaimAllCouponAction;
import app.coupon.list2.ClaimAllDialogConfirmListener;
import app.coupon.list2.ClaimAllDialogLaterListener;
import app.coupon.list2.CouponItemClickListener;
import app.coupon.list2.CouponItemNavigateListener;
import app.coupon.list2.CouponItemUseListener;
import app.coupon.list2.CouponListAdapter;
import app.coupon.list2.CouponListViewContract;
import app.coupon.list2.CouponListPresenter;
import app.coupon.list2.GooglePayLaunchClickListener;
import app.coupon.list2.PasswordDialogClickListener;

import app.countdown.CountdownObserver;

import app.dialogs.AlertDialogHelper;

import app.route.login.AppRoutes;

import startup.StartupStrings;

import vallelor.CyteRoModel;

import app.itemtype.ItemType;

import member.dialog.DialogClickListener;

public final class CouponListView extends RelativeLayout implements CouponListViewContract {

	public CouponListPresenter presenter;
	public CouponListAdapter adapter;

	/**
	 * The three item listeners are created by the factory and handed to the adapter in
	 * setPresenter.
	 */
	public CouponItemNavigateListener itemClickListener;
	public CouponItemClickListener itemActionListener;
	public CouponItemUseListener itemViewListener;

	/**
	 * Passed to each new adapter as its countdown observer.
	 */
	public CountdownObserver listHelper;
	public CouponStatusHelper couponManager;
	public CouponAnalytics analytics;

	public View emptyView;
	public View errorView;
	public Button actionButton;
	public RecyclerView contentView;
	public ProgressBar progressBar;
	/**
	 * Read when setPresenter builds the adapter, so it must be set before that call to reach the
	 * adapter.
	 */
	public CouponKeyinLayout keyInView;
	public OnCouponListRefreshedListener refreshedListener;

	public interface OnCouponListRefreshedListener {
		void onRefreshed2();
	}

	@Override
	public void setPresenter(CouponListPresenter presenter) {
		// Each call creates a fresh adapter and installs it on contentView, so the item list is
		// empty until setCouponList runs. This requires contentView to be set already.
		this.presenter = presenter;

		this.adapter = new CouponListAdapter(this.listHelper, this.keyInView);
		this.adapter.setPrimaryAction(this.itemClickListener);
		this.adapter.setSecondaryAction(this.itemActionListener);
		this.adapter.setFallbackAction(this.itemViewListener);
		// The claim-all callback gets this view.
		this.adapter.setClaimAllCallback(new ClaimAllCouponAction(this));

		this.contentView.setAdapter(adapter);
	}

	public void setKeyInView(CouponKeyinLayout keyInView) {
		this.keyInView = keyInView;
	}

	public void setCouponAnalytics(CouponAnalytics analytics) { this.analytics = analytics; }

	@Override
	public void setCouponList(List<ItemType> list) {
		// Requires setPresenter first, since the adapter is created there.
		this.adapter.setItems(list);
	}

	public void setCouponManager(CouponStatusHelper manager) {
		this.couponManager = manager;
	}

	public void setOnCouponListRefreshedListener(OnCouponListRefreshedListener listener) { this.refreshedListener = listener; }

	public CouponListView(Context context) {
		super(context);
	}

	@Override
	public final void showLoading() {
		// Leaves the progress bar and the content list visible and hides the other children.
		this.showOnly(this.progressBar);
	}

	@Override
	public final void hideLoading() {
		// Only the progress bar changes; the other children keep their visibility.
		this.progressBar.setVisibility(GONE);
	}

	@Override
	public final void showEmpty() {
		this.showOnly(this.emptyView);
		// refreshedListener must be set, or this call throws.
		this.refreshedListener.onRefreshed2();
	}

	@Override
	public final void showRetry() {
		this.showOnly(this.errorView);
		this.refreshedListener.onRefreshed2();
	}

	// Shows the given view and the content list, hides every other child
	public final void showOnly(View visibleView) {
		// Only direct children are visited. For example, with children emptyView, errorView,
		// contentView and progressBar, showOnly(errorView) leaves errorView and contentView
		// visible and hides the other two.
		for (int i = 0; i < this.getChildCount(); i++) {
			View v = this.getChildAt(i);
			if (v == visibleView || v == this.contentView) {
				v.setVisibility(VISIBLE);
			} else {
				v.setVisibility(GONE);
			}
		}
	}

	@Override
	public final void showUrl(String url) {
		// The dialog built for the url uses a GooglePayLaunchClickListener with argument 0.
		CouponStatusHelper.createCollectDialog(getContext(), url, new GooglePayLaunchClickListener(this, 0)).show();
	}

	@Override
	public final void showContent() {
		// Navigates to the login route with no extras.
		AppRoutes.loginRoute().navigate(getContext(), null);
	}

	@Override
	public final void showCouponCount(int count) {
		// The count is formatted into the message. Confirm goes to ClaimAllDialogConfirmListener
		// and the second button to ClaimAllDialogLaterListener.
		AlertDialogHelper.showDialog(getContext(),
				getContext().getString(StartupStrings.coupon_claim_all_coupon_popup_title),
				getContext().getString(StartupStrings.coupon_unclaimed_coupon_count, String.valueOf(count)),
				getContext().getString(StartupStrings.coupon_claim_all_coupon), new ClaimAllDialogConfirmListener(this),
				getContext().getString(StartupStrings.cytero_dialog_promotion_i_know), new ClaimAllDialogLaterListener(this),
				false);
	}

	@Override
	public final void setPageIndex(int position) {
		// The position is shifted by one, so position 2 refreshes adapter item 3.
		this.adapter.notifyItemChanged(position + 1);
	}

	@Override
	public final void navigateToDetail(CyteRoModel payload, final String hashCode) {
		// The dialog's message is the given hashCode, and dismissing it resets the presenter.
		GiftCouponCollector.DialogCallbacks collectorParameter = new GiftCouponCollector.DialogCallbacks() {
			@Override
			public String getMessage() {
				return hashCode;
			}

			@Override
			public void onDismiss() {
				presenter.reset();
			}
		};
		// The collector gets the payload's total count, point cost and collect-end time as a long.
		GiftCouponCollector giftCouponCollector = new GiftCouponCollector(
				getContext(),
				payload.totalCount,
				payload.pointCost,
				payload.collectEnd.getTimeLong(),
				collectorParameter, LegacyCouponType.GIFT_COUPON
		);
		giftCouponCollector.showDialog();
	}

	@Override
	public final void showClaimDialog() {
		AlertDialogHelper.showMessageDialog(getContext(),
				getContext().getString(CouponStrings.coupon_take_login_dialog_message),
				new ActionClickListener(this, 0));
	}

	@Override
	public final void showClaimAllDialog() {
		// Chooses between the empty view and the content list by the adapter's item count, then
		// redraws and notifies the listener.
		if (this.adapter.getItems().isEmpty()) {
			this.showOnly(this.emptyView);
		} else {
			this.showOnly(this.contentView);
		}
		this.adapter.notifyDataSetChanged();
		this.refreshedListener.onRefreshed2();
	}

	@Override
	public final void showToast(String message) {
		// Shows a message dialog rather than a toast; with a null second argument, the given
		// message is the one shown.
		this.showMessage(message, null);
	}

	@Override
	public final void showTitle(String title) {
		// Only null falls back to the system-busy string; an empty title is shown as is.
		if (title == null) {
			title = getContext().getString(StartupStrings.alert_system_busy);
		}
		AlertDialogHelper.showMessageDialog(getContext(), title,
				new PasswordDialogClickListener(this, 0));
	}

	@Override
	public final void showMessage(String defaultMessage, String message) {
		String alertMessage = defaultMessage;
		// For example, ("A", null) and ("A", "") show "A", while ("A", "B") shows "B".
		if (message != null && !message.isEmpty()) {
			alertMessage = message;
		}
		AlertDialogHelper.showMessageDialog(getContext(), alertMessage,
				new DialogClickListener(this, 1));
	}

	@Override
	public final void dismissDialog() {
		// Shows the claim-success toast for a short duration.
		Toast.makeText(getContext(),
				getContext().getString(StartupStrings.coupon_receive_success),
				Toast.LENGTH_SHORT).show();
	}
}
