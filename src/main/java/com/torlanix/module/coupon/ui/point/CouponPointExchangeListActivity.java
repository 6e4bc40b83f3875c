/*
 * Lists the coupons that can be exchanged for loyalty points and runs the exchange confirmation.
 * onCreate builds a PointExchangeModule from the app component, this activity and a disposable
 * holder, pulls out the loader, adapter and wallet provider, binds the views and sets up the
 * RecyclerView. Last, it registers itself as the loader's view. The loader then reports back
 * through the PointExchangeView callbacks and the point/expiry update methods. An adapter item
 * click goes through showExchangeConfirm to a confirm dialog whose listener carries the chosen
 * coupon and channel. onResume reloads the points, onStop cancels pending work and onDestroy
 * detaches the view.
 */
package com.torlanix.module.coupon.ui.point;

import app.rx.CompositeDisposableHelper;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.coupon.di.AppComponent;
import app.coupon.di.PointExchangeHolder;
import app.coupon.di.PointExchangeModule;
import app.coupon.di.ProductListHolder;
import app.coupon.point.CollectedCouponClickListener;
import app.coupon.point.ExchangeConfirmClickListener;
import app.coupon.point.ExchangeFinishClickListener;
import app.coupon.point.PointExchangeConfirmListener;
import app.coupon.point.PointExchangeItemDecoration;
import app.coupon.point.PointExchangeLoader;
import pointexchange.PointExchangeView;
import app.coupon4.CouponIds;
import app.coupon4.CouponLayoutResources;
import app.coupon4.CouponStrings;
import app.datetime.DateRange;
import app.dialogs.AlertDialogHelper;
import app.image.NumberFormatUtils;
import app.promotion.StringRes2;
import app.salepage3.ThemeColorManager;
import app.startup3.AppStrings;
import app.startup3.BottomNavigationHelper;
import app.wallet.WalletProvider;
import analytics.AnalyticsTracker;
import vallelor.CyteRoModel;
import loyaltypoint2.ExpiryDateUtils;
import mx.Preconditions;

import com.torlanix.activity.NyBaseDrawerActivity;
import com.torlanix.data.model.gson.TorlanixDate;
import com.torlanix.module.coupon.service.CouponStatusHelper;

import java.math.BigDecimal;

public class CouponPointExchangeListActivity extends NyBaseDrawerActivity implements PointExchangeView {

    /**
     * Given to the module as the presenter's disposable holder and cleared on every onStop, so
     * loads started in onResume stop when the screen is hidden.
     */
    public final CompositeDisposableHelper disposer = new CompositeDisposableHelper();

    /**
     * Holds the point balance that showExchangeConfirm reads, and its view field links the
     * callbacks back to this activity.
     */
    public PointExchangeLoader presenter;

    public PointExchangeAdapter adapter;

    public WalletProvider dataProvider;

    public TextView earliestPointView;
    public TextView earliestExpireDateView;
    public RecyclerView exchangeRecyclerView;
    public ProgressBar progressBar4;
    public TextView totalPointView;
    public LinearLayout emptyView;
    public ConstraintLayout totalPointBackground;

    public static final int DEFAULT_VALUE5 = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final AppComponent component = ((AppComponent) ProductListHolder.instance).self;

        PointExchangeHolder holder = new PointExchangeHolder();
        holder.activity = this;
        holder.presenter = this.disposer;
        Preconditions.checkBuilderRequirement(holder.activity, CouponPointExchangeListActivity.class);
        Preconditions.checkBuilderRequirement(holder.presenter, CompositeDisposableHelper.class);

        PointExchangeModule holder1 = new PointExchangeModule(
                component,
                holder.activity,
                holder.presenter
        );

        // The module's three providers are read once; the casts fix each to the type this activity
        // expects.
        this.presenter = (PointExchangeLoader) holder1.presenterProvider.get();
        this.adapter = (PointExchangeAdapter) holder1.cacheProvider.get();
        this.dataProvider = (WalletProvider) holder1.factoryProvider.get();
        setContentView(CouponLayoutResources.coupon_point_exchange_list);
        // Wires the wallet page entry to the navigator from the wallet provider; this has to
        // follow setContentView, since the helper works on this activity's inflated layout.
        BottomNavigationHelper.bindWalletPageClick(this, dataProvider.getWalletNavigator());
        Toolbar toolbar = findViewById(CouponIds.activity_main_toolbar);
        setSupportActionBar(toolbar);
        setActionBarTitle2(getString(CouponStrings.coupon_point_exchange_list_title));

        totalPointBackground = findViewById(CouponIds.total_member_loyalty_point_background);
        earliestPointView = findViewById(CouponIds.earliest_expiration_point);
        exchangeRecyclerView = findViewById(CouponIds.coupon_point_exchange_recyclerview);
        progressBar4 = findViewById(CouponIds.coupon_point_exchange_progressbar);
        earliestExpireDateView = findViewById(CouponIds.earliest_expire_date);
        totalPointView = findViewById(CouponIds.total_member_loyalty_point);
        emptyView = findViewById(CouponIds.coupon_point_exchange_empty);

        // Decoration, layout manager and adapter are set before any data arrives, so the first
        // load renders straight into the list.
        exchangeRecyclerView.addItemDecoration(new PointExchangeItemDecoration());
        exchangeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        exchangeRecyclerView.setAdapter(adapter);

        // An item click gives a coupon and its exchange channel, and both are sent on to the
        // confirm dialog.
        adapter.listener = (coupon, channelType) -> {
            CouponPointExchangeListActivity.this.showExchangeConfirm(coupon, channelType);
        };

        // Set last, after every view field is bound, so a loader callback never finds a null view
        // field.
        presenter.view = this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the back-reference so that results arriving after destroy have no view to update.
        presenter.view = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        AnalyticsTracker.Helper.getInstance().trackView(getString(StringRes2.fa_loyaltyPoint_to_CyteRo_list), null, null);

        // Called on every resume, so the balance and list refresh after an exchange or after
        // coming back from another screen.
        presenter.loadPoints();
    }

    @Override
    public final void onStop() {
        super.onStop();
        disposer.clear();
    }

    /**
     * Swaps the list for the empty panel; the button is styled and its click listener set again on
     * each call.
     */
    @Override
    public final void showEmptyState() {
        emptyView.setVisibility(View.VISIBLE);
        exchangeRecyclerView.setVisibility(View.GONE);

        Button emptyBtn = findViewById(CouponIds.coupon_point_exchange_empty_button);
        ThemeColorManager.getInstance().applyPrimaryButtonStyle(emptyBtn);
        emptyBtn.setOnClickListener(new CollectedCouponClickListener(this));
    }

    /**
     * Zero is shown as a dash in a neutral grey. Any other amount is formatted and coloured with
     * the theme's money colour, with the literal red passed into that lookup.
     */
    public final void updateEarliestPoint(BigDecimal point) {
        if (point.equals(BigDecimal.ZERO)) {
            earliestPointView.setText("-");
            earliestPointView.setTextColor(Color.parseColor("#323232"));
        } else {
            earliestPointView.setText(NumberFormatUtils.formatDecimal(point));
            earliestPointView.setTextColor(ThemeColorManager.getInstance().getMoneyColor(Color.parseColor("#ff5353")));
        }
    }

    /**
     * Three cases: null means no expiring points, a permanent date gets the permanent-validity
     * text, and anything else is formatted from the date's timestamp through DateRange.
     */
    public final void updateExpireDate(@Nullable TorlanixDate date) {
        if (date == null) {
            earliestExpireDateView.setText(getString(AppStrings.member_loyalty_point_no_expire_point));
        } else if (ExpiryDateUtils.isPermanentDate(date)) {
            earliestExpireDateView.setText(getString(AppStrings.member_loyalty_point_permanent_validity));
        } else {
            earliestExpireDateView.setText(getString(AppStrings.member_loyalty_point_expire_date,
                    new DateRange(date.getTimeLong()).toString()));
        }

    }

    /**
     * Offers two actions: the reload button's listener and the back button's listener both receive
     * this activity.
     */
    @Override
    public final void showLoadError() {
        AlertDialogHelper.showConfirmDialog(
                CouponPointExchangeListActivity.this,
                getString(AppStrings.member_loyalty_point_dialog_error),
                true, getString(AppStrings.member_loyalty_point_dialog_reload_btn),
                new ExchangeConfirmClickListener(this),
                getString(AppStrings.member_loyalty_point_dialog_back_btn),
                new ExchangeFinishClickListener(this));
    }

    public final void showExchangeConfirm(@NonNull final CyteRoModel coupon,
                                          @NonNull final CouponStatusHelper.ExchangeChannelType channelType) {

        // The coupon's ratio is cast to int for display, so a fractional ratio drops its fraction
        // (for example 12.7 shows as 12).
        String cyteroPoint = String.valueOf((int) coupon.ratio);
        BigDecimal pointBalance = presenter.pointBalance;
        // With no balance loaded yet, the click is ignored and no dialog opens.
        if (pointBalance == null) {
            return;
        }
        String totalPoint = NumberFormatUtils.formatDecimal(pointBalance);
        // The message places the formatted total balance first and the coupon's point cost second,
        // e.g. a balance of 1500 and ratio 200 give the two format arguments "1,500"-style text
        // and "200".
        String message = getString(CouponStrings.coupon_point_exchange_list_point_to_exchange, totalPoint, cyteroPoint);

        // Percent or price coupons also get a second line with the refundable hint.
        if (coupon.isPercentOrPriceType()) {
            message = message + "\n" + getString(CouponStrings.coupon_point_exchange_refundable_hint);
        }

        // Only the OK button has a listener, which carries the coupon and channel for the
        // exchange; cancel passes null.
        AlertDialogHelper.showConfirmDialog(this,
                message,
                true,
                getString(CouponStrings.coupon_point_exchange_list_ok),
                new PointExchangeConfirmListener(this, coupon, channelType),
                getString(CouponStrings.coupon_point_exchange_list_cancel),
                null);
    }

}
