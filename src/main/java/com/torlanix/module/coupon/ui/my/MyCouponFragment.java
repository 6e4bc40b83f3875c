/*
 * Shows the user's e-coupon list and lets them key in coupons. onCreate builds the dependency
 * module from the app component, a coupon-type argument and two disposable holders, then creates
 * the key-in layout, the list layout and their two presenters. onCreateView wires those objects
 * together under an activity-scoped CouponMainViewModel and adds the list layout to the inflated
 * outer layout. These objects live for the whole fragment, while views may be rebuilt, so
 * onDestroyView detaches the list again. onResume tracks the screen and reloads coupons. onStop
 * and onDestroy clear the two disposable holders separately.
 */
package com.torlanix.module.coupon.ui.my;

import app.rx.CompositeDisposableHelper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.coupon.di.AppComponent;
import app.coupon.di.CouponFragmentModule;
import app.coupon.di.CouponFragmentScope;
import app.coupon.di.ProductListHolder;
import app.couponlist.CouponListPresenter;
import app.couponlist.CouponListLayout;
import app.cytero.keyin.CouponKeyinLayout;
import app.cytero.keyin.CouponKeyinView;
import app.cytero.keyin.TakeCouponPresenter;
import app.coupon.callback.CouponPreferences;
import com.torlanix.module.coupon.service.CouponStatusHelper;
import app.coupon4.CouponIds;
import app.coupon4.CouponLayoutResources;
import app.promotion.StringRes2;

import com.torlanix.base.config.LegacyCouponType;
import com.torlanix.base.views.appcompat.RetrofitActionBarFragment;

import coupon.main.CouponMainViewModel;

import io.reactivex.disposables.CompositeDisposable;

import mx.Preconditions;

/**
 * 全部ecoupon清單
 */
public class MyCouponFragment extends RetrofitActionBarFragment {

    /**
     * Passed into the scope as its presenter holder, so TakeCouponPresenter shares it; it is
     * cleared on every onStop, which cancels key-in work whenever the fragment leaves the screen.
     */
    public final CompositeDisposableHelper disposer = new CompositeDisposableHelper();

    public LinearLayout outerLayout;

    public CouponListLayout couponListView;

    public TakeCouponPresenter listPresenter;

    public CouponKeyinLayout adapter;

    public CouponListPresenter couponPresenter;

    public LegacyCouponType couponType;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arg = getArguments();
        // Requires the fragment's arguments to carry the coupon type under this key; the value
        // becomes the scope's config and selects which coupons CouponListPresenter handles.
        this.couponType = (LegacyCouponType) arg.getSerializable("com.torlanix.module.coupon.ui.my.coupon.type");

        // The app-wide component supplies the shared factories: the coupon status helper and the
        // coupon preferences.
        final AppComponent component = ((AppComponent) ProductListHolder.instance).self;

        CouponFragmentScope presenterScope = new CouponFragmentScope();
        presenterScope.fragment = this;
        presenterScope.presenter = disposer;
        presenterScope.disposableHelper = new CompositeDisposable();
        // The flag is fixed at false here and passed to both the module and TakeCouponPresenter.
        presenterScope.enabledConfigFlag = false;
        presenterScope.config = this.couponType;
        // Each scope field is checked against its expected type before the module is constructed
        // from them.
        Preconditions.checkBuilderRequirement(presenterScope.fragment, Fragment.class);
        Preconditions.checkBuilderRequirement(presenterScope.enabledConfigFlag, Boolean.class);
        Preconditions.checkBuilderRequirement(presenterScope.presenter, CompositeDisposableHelper.class);
        Preconditions.checkBuilderRequirement(presenterScope.disposableHelper, CompositeDisposable.class);
        Preconditions.checkBuilderRequirement(presenterScope.config, LegacyCouponType.class);

        CouponFragmentModule presenterModule = new CouponFragmentModule(
                component,
                presenterScope.fragment,
                presenterScope.enabledConfigFlag,
                presenterScope.presenter,
                presenterScope.disposableHelper,
                presenterScope.config);

        // The key-in layout comes from viewModelProvider; the same provider is read again below to
        // give TakeCouponPresenter its CouponKeyinView.
        this.adapter = (CouponKeyinLayout) presenterModule.viewModelProvider.get();
        this.listPresenter = new TakeCouponPresenter(
                (CouponStatusHelper) component.couponServiceFactory2.get(),
                (CouponKeyinView) presenterModule.viewModelProvider.get(),
                presenterScope.presenter,
                presenterScope.enabledConfigFlag,
                (CouponPreferences) component.couponPreferencesFactory.get(),
                presenterModule.createCouponService());
        // The list presenter gets the fresh CompositeDisposable from the scope, which onDestroy
        // clears through getDisposables().
        this.couponPresenter = new CouponListPresenter(
                (CouponStatusHelper) component.couponServiceFactory2.get(),
                (CouponListLayout) presenterModule.repositoryProvider.get(),
                presenterScope.disposableHelper,
                presenterScope.config,
                presenterModule.createCouponService());
        // Created once per fragment instance and reused every time the view is rebuilt, which is
        // why onDestroyView has to detach it.
        this.couponListView = (CouponListLayout) presenterModule.repositoryProvider.get();
    }

    @Override
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(CouponLayoutResources.my_coupon_layout, container, false);

        this.outerLayout = view.findViewById(CouponIds.outer_linear_layout);

        // Presenters are attached here rather than in onCreate, so key-in and list callbacks only
        // start once a view exists.
        this.adapter.setPresenter(this.listPresenter);
        // Scoped to the activity, so this list shares its CouponMainViewModel with the activity's
        // other screens that ask for the same class.
        CouponMainViewModel presenter = new ViewModelProvider(this.requireActivity()).get(CouponMainViewModel.class);
        this.couponListView.setViewModel(presenter);
        this.couponListView.setPresenter(couponPresenter);
        // The key-in layout is handed to the list layout, which hosts it; it is not added to
        // outerLayout directly.
        this.couponListView.setupAdapter(this.adapter);

        // Full width and wrap-content height, placed as a child of the newly inflated outer
        // layout.
        outerLayout.addView(
                this.couponListView,
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared only at destroy, so coupon loads keep running between onStop and a later
        // onResume.
        this.couponPresenter.getDisposables().clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the reused couponListView from the old layout; otherwise the next onCreateView
        // would add a view that still has a parent, which Android rejects.
        this.outerLayout.removeAllViews();
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.couponListView.couponAnalytics.trackScreen(this.couponListView.getContext().getString(StringRes2.ga_my_cytero));
        // Runs on every resume, so coupons are fetched again after returning from another screen.
        this.couponPresenter.loadCoupons();
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Only the key-in holder is cleared here; the list presenter's disposables outlive onStop.
        this.disposer.clear();
    }
}
