/*
 * Opens the configured right brand link when the brand view is tapped, logging the click first. An
 * empty link makes the tap do nothing: no event and no navigation.
 */
package app.tracking.action;

import android.view.View;

import com.torlanix.base.config.ConfigManager;
import com.torlanix.ui.ShopBrandView;

import analytics.AnalyticsTracker;
import app.promotion.StringRes2;

public final class SecondaryBrandClickListener implements View.OnClickListener {
    public final ShopBrandView brandView;

    public SecondaryBrandClickListener(ShopBrandView view) {
        this.brandView = view;
    }

    @Override
    public void onClick(View v) {
        String url = ConfigManager.INSTANCE.getBrandIdentityRightLink();

        if (!url.isEmpty()) {
            AnalyticsTracker instance = AnalyticsTracker.Helper.getInstance();

            // Passes two localized labels and the URL, with the remaining slots null.
            instance.trackSideBarItemClick(this.brandView.getContext().getString(StringRes2.fa_app_brand_002), null, null,
                    this.brandView.getContext()
                            .getString(StringRes2.fa_home), null, url);
            ShopBrandView.openLink(this.brandView, url);
        }

    }
}
