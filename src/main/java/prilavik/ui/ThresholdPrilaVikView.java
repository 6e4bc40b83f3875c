/*
 * Threshold buy-extra block view. bindThreshold switches between two modes, chosen by the sign of
 * the threshold. A positive threshold shows the missing amount, highlighted in red, and a link to
 * the homepage. Zero or less shows the data's threshold amount instead. In both modes it then
 * fills the title and the sale page list.
 */
package prilavik.ui;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.data.model.shoppingcart.prilavik.PrilaVikData;

import app.navigation3.PageRoutes;
import app.price.FormattedPrice;
import app.price.PriceFormatHelper;
import res.Colors;
import app.shoppingcart2.StringResourceIds;
import app.salepage3.ThemeColorManager;

import java.math.BigDecimal;

public final class ThresholdPrilaVikView extends LinearLayout
{
    public Context context;

    public TextView threshold;

    public TextView difference;

    public TextView goHomepage;

    public TextView title;

    public RecyclerView telreMex;

    public ThresholdPrilaVikComponent component;

    public SalePageAdapter adapter;

    public ThresholdPrilaVikView(Context context)
    {
        super(context);
    }

    public RecyclerView getTelreMex()
    {
        return this.telreMex;
    }

    /**
     * adapter must already be set. The component is passed on so item clicks reach it.
     */
    public void setPrilaVikComponent(ThresholdPrilaVikComponent component)
    {
        this.component = component;
        this.adapter.prilaVikComponent = component;
    }

    /**
     * prilaVikData must be non-null, because both branches read its title and list.
     */
    public final void bindThreshold(PrilaVikData prilaVikData, BigDecimal threshold)
    {
        // For example, a threshold of 100 shows the difference message built from 100, while a
        // threshold of 0 shows the data's own threshold amount.
        if (threshold.compareTo(BigDecimal.ZERO) > 0)
        {
            Object[] formatArgs = new Object[1];
            FormattedPrice price = PriceFormatHelper.Companion.createPriceFormat(threshold);
            // useMinusPrefix is set on both formatted prices before they are turned into text.
            price.useMinusPrefix = true;
            String priceText = price.toString();
            formatArgs[0] = priceText;
            String text = this.getResources().getString(StringResourceIds.shoppingcart_threshold_buy_extra_difference, formatArgs);
            // Finds the formatted price inside the localized message, so only that part is
            // coloured.
            int start = text.indexOf(priceText);
            int end = priceText.length() + start;
            SpannableString spannable = new SpannableString(text);
            // highlights the missing amount inside the message
            spannable.setSpan(new ForegroundColorSpan(ThemeColorManager.getInstance().getRegularRedColor(this.getResources().getColor(Colors.cms_color_regularRed))),
                    start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            difference.setText(spannable);
            // Each bind installs a new listener, replacing the one from any earlier bind.
            goHomepage.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public final void onClick(View view)
                {
                    PageRoutes.navigateHomepage(ThresholdPrilaVikView.this.getContext());
                }
            });
            // 8 is View.GONE and 0 is View.VISIBLE: this shows the difference and link and hides
            // the threshold line.
            this.threshold.setVisibility(8);
            difference.setVisibility(0);
            goHomepage.setVisibility(0);
        }
        else
        {
            TextView thresholdView = this.threshold;
            Resources resources = this.getResources();
            int shoppingcart_threshold_buy_extra_threshold = StringResourceIds.shoppingcart_threshold_buy_extra_threshold;
            Object[] formatArgs = new Object[1];
            // The amount comes from the loaded data, not from the threshold argument.
            FormattedPrice price = PriceFormatHelper.Companion.createPriceFormat(prilaVikData.getAmountThreshold());
            price.useMinusPrefix = true;
            formatArgs[0] = price.toString();
            thresholdView.setText(resources.getString(shoppingcart_threshold_buy_extra_threshold, formatArgs));
            // Shows the threshold line and hides the difference and link.
            this.threshold.setVisibility(0);
            difference.setVisibility(8);
            goHomepage.setVisibility(8);
        }

        title.setText(prilaVikData.getTitle());
        // The list is replaced wholesale, so a full data-set change is notified.
        adapter.salePages = prilaVikData.getTelreMex();
        adapter.notifyDataSetChanged();
    }

    public TextView getTitle()
    {
        return this.title;
    }

    public TextView getThreshold()
    {
        return this.threshold;
    }

    public TextView getDifference()
    {
        return this.difference;
    }

    public TextView getGoHomepage()
    {
        return this.goHomepage;
    }
}
