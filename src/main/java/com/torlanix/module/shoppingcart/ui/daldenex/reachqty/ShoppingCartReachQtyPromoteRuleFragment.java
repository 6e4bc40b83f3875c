/*
 * Builds a read-only rules page for one promotion from the PromotionDetail in its arguments:
 * title, date range shown with the year, detail text, a bulleted rule list and a calculation
 * description. All rules go into one inflated text view, colored with the regular red color,
 * followed by one uncolored bullet note. Everything is set once in onCreateView.
 */
package com.torlanix.module.shoppingcart.ui.daldenex.reachqty;

import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.torlanix.base.views.appcompat.ActionBarFragment;
import com.torlanix.data.model.promotion.PromotionDetail;

import java.math.BigDecimal;

import stripe.IdResources;
import app.shoppingcart2.LayoutRes2;
import app.shoppingcart2.StringResourceIds;

import app.promotion.StringRes2;

import app.salepage3.ThemeColorManager;
import app.salepage3.ThemeColors;

import app.resource.ids.ColorRes2;

import app.datetime.DateRange;

import app.price.FormattedPrice;
import app.price.PriceFormatHelper;

public class ShoppingCartReachQtyPromoteRuleFragment extends ActionBarFragment {

    /**
     * Argument key written by the hosting activity and read in onCreateView; both sides use this
     * constant.
     */
    static final String INPUT_ARG_PROMOTION_DETAIL = "promotion_detial";

    public LinearLayout ruleContainer;

    public TextView titleView;

    public TextView descriptionView;

    public TextView dateView;

    public TextView detailView;

    @Override
    public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setActionBarTitle(getString(StringResourceIds.shoppingcart_reachqty_rule_title));
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater,
                                   @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes2.shoppingcart_reachqty_promoterule, null);
        // The parcelable is required; the field accesses below throw if it is missing.
        PromotionDetail promotionDetail = getArguments().getParcelable(INPUT_ARG_PROMOTION_DETAIL);

        titleView = view.findViewById(IdResources.shoppingcart_reachqty_promoterule_title);
        titleView.setTextColor(ThemeColorManager.getInstance().getBlackColor(ThemeColors.getTabItemListFontColor()));
        dateView = view.findViewById(IdResources.shoppingcart_reachqty_promoterule_date);
        detailView = view.findViewById(IdResources.shoppingcart_reachqty_promoterule_detail);
        ruleContainer = view.findViewById(IdResources.shoppingcart_reachqty_promoterule_rule);
        descriptionView = view.findViewById(IdResources.shoppingcart_reachqty_promoterule_description);

        titleView.setText(promotionDetail.PromotionDetail.Title);

        // Start and end times arrive as strings and are parsed to longs; a non-numeric value
        // throws NumberFormatException.
        DateRange dateRange = new DateRange(
                Long.parseLong(promotionDetail.PromotionDetail.StartTime.getTime()),
                Long.parseLong(promotionDetail.PromotionDetail.EndTime.getTime()));
        dateRange.showYear = true;
        dateView.setText(dateRange.toString());
        detailView.setText(promotionDetail.PromotionDetail.Detail);

        // Inflated with attachToRoot false so the container's layout params apply, then added by
        // hand at the end of the rule block.
        TextView ruleTextView = (TextView) inflater.inflate(LayoutRes2.shoppingcart_reachqty_promoterule_rule_layout, ruleContainer, false);

        StringBuilder ruleStringBuilder = new StringBuilder();
        // The first rule has no leading separator and each later one is preceded by the nextline
        // string; rules A and B give dot(A), nextline, dot(B).
        for (String rule : promotionDetail.PromotionDetail.Rules) {
            if (ruleStringBuilder.length() == 0) {
                ruleStringBuilder.append(getString(StringRes2.product_salepage_startwith_dot, rule));
            } else {
                ruleStringBuilder.append(getContext().getString(StringRes2.nextline));
                ruleStringBuilder.append(getString(StringRes2.product_salepage_startwith_dot, rule));
            }
        }

        // Only the rules are colored; the appended note keeps the default color
        int ruleStringLength = ruleStringBuilder.length();
        ruleStringBuilder.append(getContext().getString(StringRes2.nextline)).append(
                getString(StringRes2.product_salepage_startwith_dot,
                        getString(StringResourceIds.shoppingcart_circular_added)));

        SpannableString spannableString = new SpannableString(ruleStringBuilder);
        // The span runs from 0 to the length saved before the note was appended, so its exclusive
        // end stops before the note's separator.
        spannableString.setSpan(
                new ForegroundColorSpan(ContextCompat.getColor(
                        getContext(), ColorRes2.cms_color_regularRed)), 0,
                ruleStringLength,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ruleTextView.setText(spannableString);
        ruleContainer.addView(ruleTextView);

        // Four formatted prices, each built from 100 with a minus prefix, fill the four
        // placeholders of the calculation description.
        FormattedPrice formattedPrice = PriceFormatHelper.Companion.createPriceFormat(
                BigDecimal.valueOf(100));
        formattedPrice.useMinusPrefix = true;
        FormattedPrice formattedPrice2 = PriceFormatHelper.Companion.createPriceFormat(
                BigDecimal.valueOf(100));
        formattedPrice2.useMinusPrefix = true;
        FormattedPrice formattedPrice3 = PriceFormatHelper.Companion.createPriceFormat(
                BigDecimal.valueOf(100));
        formattedPrice3.useMinusPrefix = true;
        FormattedPrice formattedPrice4 = PriceFormatHelper.Companion.createPriceFormat(
                BigDecimal.valueOf(100));
        formattedPrice4.useMinusPrefix = true;

        // The filled string is parsed as HTML, so markup in the string resource becomes styled
        // text.
        descriptionView.setText(Html.fromHtml(getString(
                StringRes2.select_coupon_caculate_description,
                formattedPrice.toString(),
                formattedPrice2.toString(),
                formattedPrice3.toString(),
                formattedPrice4.toString())));
        return view;
    }
}
