/*
 * Handles a tap on a sale-page promotion banner: it logs the click with the promotion's id and
 * name and the surrounding category id, then opens the promotion. The item's isPromotionEngine
 * flag picks which of two page routes is used; both get the same id and false as the last
 * argument.
 */
package app.tracking.action;

import android.view.View;

import com.torlanix.ui.SalePagePromoteBanner;

import analytics.AnalyticsTracker;
import app.navigation3.PageRoutes;
import app.promotion.StringRes2;
import shop.promotion.ShopCategoryPromotion;

public final class SalePageBannerClickListener implements View.OnClickListener {
    public final SalePagePromoteBanner banner;
    public final ShopCategoryPromotion item;
    public final Integer categoryId;

    public SalePageBannerClickListener(SalePagePromoteBanner banner, ShopCategoryPromotion item, Integer categoryId) {
        this.banner = banner;
        this.item = item;
        this.categoryId = categoryId;
    }

    @Override
    public void onClick(View view) {
        AnalyticsTracker instance = AnalyticsTracker.Helper.getInstance();

        // String.valueOf on the Integer category id yields the text "null" when it is null, so
        // logging still goes ahead.
        instance.trackSideBarItemClick(this.banner.getContext().getString(StringRes2.fa_category_gift), String.valueOf(this.item.getId()),
                this.item.getName(), this.banner.getContext().getString(StringRes2.fa_sale_page_category), String.valueOf(this.categoryId), null);
        int promotionId = this.item.getId();
        if (this.item.isPromotionEngine()) {
            PageRoutes.navigatePromotionPage(this.banner.getContext(), promotionId, false);
        } else {
            PageRoutes.navigatePromotion(this.banner.getContext(), promotionId, false);
        }

    }
}
