/*
 * A RelativeLayout that shows the coupon list in one of three states (the list, an empty view or
 * an error view), hiding the progress bar each time. Its view fields are assigned from outside
 * after inflation. setupAdapter must run before any show method, because every show method writes
 * tickets into adapter. The fragment type, view model and presenter are stored here for the click
 * listeners to read.
 */
package app.couponlist;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.countdown.CountdownObserver;
import app.coupon.callback.CouponAnalytics;
import app.cytero.keyin.CouponKeyinLayout;
import com.torlanix.base.config.LegacyCouponType;
import coupon.main.CouponMainViewModel;

public final class CouponListLayout extends RelativeLayout implements CouponListView {
    /**
     * Equals View.VISIBLE (0).
     */
    public static final int DEFAULT_VALUE = 0;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public View emptyView;
    public Button emptyButton;
    public View errorView;
    public Button errorButton;
    public CouponListAdapter adapter;
    public LegacyCouponType fragmentType;
    public CouponListPresenter2 presenter;
    public CountdownObserver tracker;
    public CouponMainViewModel viewModel;

    public CouponAnalytics couponAnalytics;

    @Override
    public final void showCoupons(ArrayList tickets) {

        // 8 is View.GONE.
        this.progressBar.setVisibility(8);

        // A null list throws here. An empty list switches to the empty state instead of showing a
        // blank list.
        if (tickets.isEmpty()) {
            showEmpty();
        } else {
            CouponListAdapter couponListAdapter = this.adapter;
            // The adapter keeps a reference to the caller's list, so later changes to that list
            // appear at the next notify.
            couponListAdapter.tickets = tickets;
            couponListAdapter.notifyDataSetChanged();
            showOnlyView(this.recyclerView);
        }
    }

    @Override
    public final void showEmpty() {
        this.progressBar.setVisibility(8);

        // Swapping in a new empty list clears any rows that would otherwise show behind the empty
        // view, since the list stays visible.
        this.adapter.tickets = new ArrayList<>();
        this.adapter.notifyDataSetChanged();
        showOnlyView(this.emptyView);
    }

    @Override
    public final void showError() {
        this.progressBar.setVisibility(8);

        this.adapter.tickets = new ArrayList<>();
        this.adapter.notifyDataSetChanged();
        showOnlyView(this.errorView);
    }

    // The list itself always stays visible next to the shown view.
    public final void showOnlyView(View view) {
        // Walks only the direct children. The target and recyclerView become visible, and every
        // other child, progressBar included, becomes GONE.
        int count = this.getChildCount();
        for (int i = 0; i < count; i++) {
            final var child = this.getChildAt(i);
            if (child != view) {
                if (child == this.recyclerView) {
                    child.setVisibility(DEFAULT_VALUE);
                } else {
                    child.setVisibility(View.GONE);
                }
            } else {
                child.setVisibility(DEFAULT_VALUE);
            }
        }
    }

    @Override
    public void setFragmentType(LegacyCouponType fragmentType) {
        this.fragmentType = fragmentType;
    }

    public void setViewModel(CouponMainViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void setPresenter(CouponListPresenter2 presenter) {
        this.presenter = presenter;
    }

    public void setupAdapter(CouponKeyinLayout keyinLayout) {
        // Each call replaces the adapter and its open listener. If tracker is not set yet, the
        // adapter receives null.
        this.adapter = new CouponListAdapter(this.getContext(), this.tracker, keyinLayout);
        this.recyclerView.setAdapter(this.adapter);
        this.adapter.moreClickListener = new CouponListOpenListener(this);
    }

    public void setAdapter(CouponListAdapter adapter) {
        this.adapter = adapter;
    }

    public void setCouponAnalytics(final CouponAnalytics couponAnalytics) {
        this.couponAnalytics = couponAnalytics;
    }

    public CouponListLayout(Context context) {
        super(context);
    }

}
