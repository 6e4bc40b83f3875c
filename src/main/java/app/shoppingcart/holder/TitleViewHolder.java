/*
 * Binds a promotion banner row: the promotion's name is shown as the title, in a theme-derived
 * text color.
 */
package app.shoppingcart.holder;

import android.view.View;
import android.widget.TextView;

import app.checkout.limit.PromotionDetailBanner;
import app.promotion.ViewIds;
import app.salepage3.ThemeColorManager;
import app.salepage3.ThemeColors;

public final class TitleViewHolder extends PromotionViewHolder<PromotionDetailBanner> {
    public final TextView titleView;

    public TitleViewHolder(View view) {
        super(view);
        titleView = view.findViewById(ViewIds.promote_title);
    }

    @Override
    public void bind(int i, PromotionDetailBanner promotionDetailBanner) {
        String name = promotionDetailBanner.detail.getData().getName();
        titleView.setText(name);
        // The color is resolved by ThemeColorManager from the tab item list font color.
        titleView.setTextColor(ThemeColorManager.getInstance().getBlackColor(ThemeColors.getTabItemListFontColor()));
    }
}
