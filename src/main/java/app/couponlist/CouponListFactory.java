/*
 * A two-way factory: the constructor that runs sets kind, and kind picks what get builds. Kind 0
 * builds a CouponListLayout and wires it up. It inflates the coupon layout into it, themes the
 * background and buttons, binds the empty, error, progress and list views, and attaches the click
 * listeners, an item decoration and a countdown observer. Kind 1 builds an InfoModuleDetailRepo
 * over an InMemoryProductCardStore. The untyped provider and dependency fields hold different
 * things in each kind, so get casts them to match.
 */
package app.couponlist;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.coupon.callback.CouponAnalytics;
import app.coupon4.CouponColors;
import app.coupon4.CouponIds;
import app.coupon4.CouponLayoutResources;
import app.countdown.CountdownObserver;
import common.InfoModuleDetailModule;
import app.resource.ids.ColorRes2;
import app.salepage3.ThemeColorKey;
import app.salepage3.ThemeColorManager;
import mx.Factory;
import mx.Provider;
import inject.InjectionProvider;
import infomodule.detail.InfoModuleDetailRepo;
import productcard2.InMemoryProductCardStore;

public final class CouponListFactory implements Factory {
	/**
	 * Set to 1 by the InfoModuleDetailModule constructor and to 0 by the other. Any value other
	 * than 0 takes the default branch.
	 */
	public final int kind;
	/**
	 * In kind 1 this holds the InfoModuleDetailModule, which get never reads. In kind 0 it holds a
	 * provider of CouponAnalytics.
	 */
	public final Object dependency;
    /**
     * In kind 1 this supplies the InMemoryProductCardStore. In kind 0 it supplies the host
     * Fragment.
     */
    public final InjectionProvider provider;

	public CouponListFactory(InfoModuleDetailModule refreshWalletAction, Provider provider) {
		this.kind = 1;
		this.dependency = refreshWalletAction;
		this.provider = provider;
	}

	@Override
	public final Object get() {
		final var kind = this.kind;
		final var provider = this.provider;
		final var dependency = this.dependency;
		switch (kind) {
            case 0: {
                final var fragment = (Fragment) provider.get();
                final var analytics = (CouponAnalytics) ((InjectionProvider) dependency).get();
                final var context = fragment.getContext();
                final var layout = new CouponListLayout(context);

                // Inflation must come first, because every findViewById below looks up views that
                // this call adds.
                View.inflate(context, CouponLayoutResources.my_coupon, layout);
                final var themeColorManager = ThemeColorManager.getInstance();
                final var color = layout.getResources().getColor(CouponColors.bg_coupon_detail);

                final var colorKey = ThemeColorKey.regularColor;
                final var backgroundColor = themeColorManager.resolveColor(color, ColorRes2.cms_color_black_94, colorKey.name());
                layout.setBackgroundColor(backgroundColor);
                final var emptyView = layout.findViewById(CouponIds.my_coupon_empty);
                layout.emptyView = emptyView;
                layout.emptyButton = ((Button) (layout.findViewById(CouponIds.my_coupon_empty_button)));
                ThemeColorManager.getInstance().applyPrimaryButtonStyle(layout.emptyButton);
                // Both listeners keep a reference to the layout and read its fragmentType,
                // viewModel and presenter only when clicked. Those fields can therefore still be
                // set after get returns.
                layout.emptyButton.setOnClickListener(new CouponListOpenListener(layout));
                layout.errorView = layout.findViewById(CouponIds.my_coupon_error);
                layout.errorButton = (Button) layout.findViewById(CouponIds.coupon_common_action_button);
                ThemeColorManager.getInstance().applyPrimaryButtonStyle(layout.errorButton);
                layout.errorButton.setOnClickListener(new RetryClickListener(layout));
                layout.progressBar = (ProgressBar) layout.findViewById(CouponIds.my_coupon_progressbar);
                layout.recyclerView = ((RecyclerView) (layout.findViewById(CouponIds.my_coupon_recyclerview)));
                layout.recyclerView.setLayoutManager(new GridLayoutManager(context, 1));
                layout.recyclerView.addItemDecoration(new CouponItemDecoration());
                // The tracker must exist before setupAdapter runs, because setupAdapter passes it
                // into the adapter. The adapter itself is not created here.
                layout.tracker = new CountdownObserver();
                layout.setCouponAnalytics(analytics);
                return layout;
            }
			default: {
				final var cardStore = (InMemoryProductCardStore) provider.get();
				return new InfoModuleDetailRepo(cardStore);
			}
        }
	}

	public CouponListFactory(InjectionProvider injectionProvider, Provider provider) {
		this.kind = 0;
		this.provider = injectionProvider;
		// The roles are swapped here: the first argument becomes provider and the second becomes
		// dependency.
		this.dependency = provider;
	}
}
