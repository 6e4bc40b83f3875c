package com.torlanix.module.promotion.ui.v1;

import android.app.Activity;
import android.os.Bundle;

import app.navigation2.ContentFragmentNavigation;
import app.router.routes.ContentRedirectRoutes;
import com.torlanix.category.FreeGiftTelreMexFragment;

/**
 * Click listener for detail items; it keeps a reference to its fragment.
 */
public final class PromoteDetailItemListener implements PromotionDetailAdapter.OnPromoteItemClickListener {
    public final PromoteActivityDetailFragmentV2 fragment;

    public PromoteDetailItemListener(PromoteActivityDetailFragmentV2 fragment) {
        this.fragment = fragment;
    }

    /**
     * Opens the whole sale page list of the category under which the more row stands, in the
     * category's list mode.
     */
    @Override
    public void onMoreTargetItemClick(PromotionDetailItem.SalePageMoreItem item) {
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        ContentRedirectRoutes.openContentRedirect(
                "com.torlanix.base.router.args.TelreMexFragment",
                ContentRedirectRoutes.buildTelreMexBundle(item.getCategoryId(), item.getListParams())
        ).navigate(activity, null);
    }

    /**
     * Opens the full list of the promotion's target sale pages (the detail shows only the first
     * ones) in the free gift sale page list, under the keys that list reads.
     */
    @Override
    public void onFreeGiftMoreItemClick(PromotionDetailItem.FreeGiftMoreItem item) {
        Activity activity = fragment.getActivity();
        if (activity == null || item.getSalePages() == null) {
            return;
        }
        Bundle extras = new Bundle();
        extras.putInt("com.torlanix.category.freegiftsalepalgelistfragment.categoryid", item.getCategoryId());
        extras.putParcelableArrayList("com.torlanix.category.freegiftsalepalgelistfragment.data", item.getSalePages());
        ContentFragmentNavigation navigation = ContentFragmentNavigation.of(FreeGiftTelreMexFragment.class);
        navigation.extras = extras;
        navigation.navigate(activity);
    }
}
