/*
 * Fills a white, elevated promotion banner with a themed title, an optional date range followed by
 * the description, and one text row per rule. Rule rows are rebuilt on each renderDetail call.
 * When the promotion's condition and discount types mark it as a reach-quantity fixed price, the
 * rules use the red style and one extra row is added at the end.
 */
package com.torlanix.module.promotion.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import app.startup3.AppStrings;
import app.datetime.DateRange;
import app.location.PromotionLabels;
import app.price.PriceFormatHelper;
import app.shoppingcart2.LayoutRes2;
import app.promotion.StyleRes;
import app.promotion.ViewIds;
import app.salepage3.ThemeColorManager;
import app.salepage3.ThemeColors;

import com.torlanix.data.model.promotion.Promotion;
import com.torlanix.data.model.promotion.PromotionDetail;

public class PromotionDetailHeader extends RelativeLayout {

    /**
     * inflate with attachToRoot true returns this header, so the field refers to the view itself.
     */
    public final View bannerView;

    public PromotionDetailHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        bannerView = LayoutInflater.from(getContext()).inflate(LayoutRes2.promotion_banner_layout, this, true);
        setBackgroundColor(Color.WHITE);
        ViewCompat.setElevation(this, 6f);
    }

    private View getView() {
        return bannerView;
    }

    public final void renderDetail(PromotionDetail detail) {
        Promotion promotion = detail.PromotionDetail;

        TextView promoteTitleTextView = (TextView) getView().findViewById(ViewIds.promotion_detail_freegift_header_title);
        promoteTitleTextView.setText(promotion.Title);
        promoteTitleTextView.setTextColor(ThemeColorManager.getInstance().getBlackColor(ThemeColors.getTabItemListFontColor()));

        TextView promoteDetailTextView = (TextView) getView().findViewById(ViewIds.promotion_detail_freegift_header_detail);
        String detailDateTime = "";
        if (promotion.StartTime != null && promotion.EndTime != null) {
            // Both times must parse as longs, and the range built from them is shown with its
            // year.
            long startDateTime = Long.parseLong(promotion.StartTime.getTime());
            long endDateTime = Long.parseLong(promotion.EndTime.getTime());
            DateRange dateRange = new DateRange(startDateTime, endDateTime);
            dateRange.showYear = true;
            detailDateTime = dateRange.toString();
        }
        // The description is added after a newline whether or not a date range was built, so
        // without dates the text opens with a blank line.
        detailDateTime += "\n" + promotion.Detail;
        promoteDetailTextView.setText(detailDateTime);

        boolean isFixedPrice = PromotionLabels.isReachQtyFixedPrice(
                promotion.PromotionConditionType,
                promotion.PromotionConditionDiscountType);
        LinearLayout detaiRelLayout = (LinearLayout) getView().findViewById(ViewIds.promote_activity_detail_rules_container);
        // Clears rows left from any earlier call, so rendering again does not stack duplicate
        // rules.
        detaiRelLayout.removeAllViews();
        TextView detailTextView;
        // 主要顯示
        for (int index = 0; index < promotion.Rules.length; index++) {
            detailTextView = new TextView(getContext());
            // Both branches set the same bullet-prefixed, price-normalised text; only the text
            // appearance differs, with red used for fixed-price promotions.
            if (isFixedPrice) {
                detailTextView.setText(PriceFormatHelper.Companion.normalizePriceText(getContext().getString(AppStrings.product_salepage_startwith_dot,
                        promotion.Rules[index])));
                detailTextView.setTextAppearance(getContext(), StyleRes.PromoteActivityDetailTitle_Description_Red);

            } else {
                detailTextView.setText(PriceFormatHelper.Companion.normalizePriceText(getContext().getString(AppStrings.product_salepage_startwith_dot,
                        promotion.Rules[index])));
                detailTextView.setTextAppearance(getContext(), StyleRes.PromoteActivityDetailTitle_Description);
            }
            detaiRelLayout.addView(detailTextView);
        }

        // 是否為『滿額特價』 特列
        if (isFixedPrice) {
            detailTextView = new TextView(getContext());
            detailTextView.setText(getContext().getString(AppStrings.product_salepage_startwith_dot,
                    getContext().getString(AppStrings.select_coupon_circular_count)));
            detailTextView.setTextAppearance(getContext(), StyleRes.PromoteActivityDetailTitle_Description);
            detaiRelLayout.addView(detailTextView);
        }

    }

}
