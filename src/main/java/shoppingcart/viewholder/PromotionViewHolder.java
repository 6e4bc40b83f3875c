/*
 * Binds a promotion to a card. It sets the title, a bulleted rules text with the rule lines in red
 * plus a trailing "added" line, and the start-to-end date range. A click on the rule icon opens
 * the rule page through PromotionDetailClickListener. The view fields and listener are public and
 * not set by the constructor, so the caller assigns the views before bind. The listener may stay
 * null, and then the icon click does nothing.
 */
package shoppingcart.viewholder;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.torlanix.data.model.promotion.PromotionDetail;

import app.shoppingcart2.StringResourceIds;
import app.datetime.DateRange;
import app.resource.ids.ColorRes;
import app.startup3.AppContextHolder;
import app.resource.ids.StringRes;

public final class PromotionViewHolder extends ItemViewHolder<PromotionDetail> {
    /**
     * Supplies the activity that PromotionDetailClickListener navigates from.
     */
    public interface Listener {
        FragmentActivity getHostActivity();
    }

    /**
     * These fields stay null after construction, and bind dereferences every view.
     */
    public TextView titleView;
    public TextView rulesView;
    public TextView periodView;
    public ImageView ruleIcon;
    public Listener listener;

    public PromotionViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(PromotionDetail promoRule) {
        // Title, rules and times come from the bound item's promotion.
        titleView.setText(promoRule.PromotionDetail.Title);

        // Each rule goes through the startwith_dot format, and a nextline string is placed before
        // every rule after the first. For rules A and B the text is fmt(A) + nextline + fmt(B).
        // With no rules the builder stays empty.
        StringBuilder rulesBuilder = new StringBuilder();
        for (String rule : promoRule.PromotionDetail.Rules) {
            if (rulesBuilder.length() == 0) {
                rulesBuilder.append(
                        AppContextHolder.context.getResources().getString(
                                StringRes.product_salepage_startwith_dot, rule));
            } else {
                rulesBuilder.append(itemView.getContext().getString(StringRes.nextline));
                rulesBuilder.append(
                        AppContextHolder.context.getResources().getString(
                                StringRes.product_salepage_startwith_dot, rule));
            }
        }

        // only the rules are coloured red; the appended "added" line keeps the default colour
        int rulesBuilderLength = rulesBuilder.length();
        // When Rules is empty, rulesBuilderLength is 0. The text then starts with the nextline
        // string, followed only by the "added" line.
        rulesBuilder.append(AppContextHolder.context.getResources().getString(StringRes.nextline)).append(
                AppContextHolder.context.getResources().getString(
                        StringRes.product_salepage_startwith_dot,
                        AppContextHolder.context.getResources().getString(
                                StringResourceIds.shoppingcart_circular_added)));
        SpannableString str = new SpannableString(rulesBuilder);

        // The span covers 0 up to rulesBuilderLength and is exclusive at both ends. The appended
        // nextline and "added" text are outside it, and text later inserted at either edge does
        // not take the red colour.
        str.setSpan(new ForegroundColorSpan(
                        ContextCompat.getColor(
                                itemView.getContext(),
                                ColorRes.cms_color_regularRed)),
                0,
                rulesBuilderLength,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        rulesView.setText(str);

        // getTime() yields a string that must hold a whole number. Anything else makes
        // Long.parseLong throw NumberFormatException during bind.
        DateRange promotionDateRange = new DateRange(
                Long.parseLong(promoRule.PromotionDetail.StartTime.getTime()),
                Long.parseLong(promoRule.PromotionDetail.EndTime.getTime()));

        // The flag is set before toString() so that the formatting reads it.
        promotionDateRange.isSameYear = true;
        String dateRangeString = promotionDateRange.toString();
        periodView.setText(dateRangeString);

        // A new listener is created on every bind, so a recycled card's icon always opens the
        // promotion bound last.
        PromotionDetailClickListener listener = new PromotionDetailClickListener(this, promoRule);
        ruleIcon.setOnClickListener(listener);
    }
}
