/*
 * Shows a layout template's title in a text view, coloured by the template's display setting, and
 * on tap records analytics before dispatching the click. bind stores the item and its position,
 * which onClick reads.
 */
package app.home.viewholder;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.torlanix.data.model.layout.LayoutTemplateData;
import com.torlanix.layout.LayoutClickListener;
import com.torlanix.layout.TemplateAdapter;

import analytics.AnalyticsTracker;
import app.analytics.label.GaLabelResolver;
import app.resource.ids.ColorRes2;
import app.promotion.StringRes2;
import app.shophome2.ShopHomeCarouselItem;
import app.shophome2.ShopHomeItem;
import app.startup3.AppContextHolder;
import provider2.LayoutTemplateProvider;

public final class ColoredTitleViewHolder extends TemplateAdapter.TemplateViewHolder implements View.OnClickListener {
    public TextView title;
    public int position;
    public ColoredTitleViewHolder(View view, LayoutClickListener clickListener) {
        super(view, clickListener);
    }

    @Override public final void bind(ShopHomeItem item, int index) {
        ShopHomeCarouselItem titleItem = (ShopHomeCarouselItem) item;
        this.item = titleItem;
        this.position = titleItem.position;
        LayoutTemplateProvider titleData = titleItem.model;
        // Only the exact, case-sensitive value "HighLight" selects the resource colour, and every
        // other value gets the fixed hex colour. A null display value would throw
        // NullPointerException on equals.
        if (titleData.template.getDisplayDef()
                .equals("HighLight")) {
            title.setTextColor(AppContextHolder.context.getResources()
                    .getColor(ColorRes2.font_ad_highlight));
        } else {
            title.setTextColor(Color.parseColor("#4a4e5c"));
        }
        LayoutTemplateData templateData = titleData.template;
        title.setText(templateData.getTitle());
        // The tag is replaced on every bind, so it always carries the current template data.
        title.setTag(templateData);
    }

    @Override public final void onClick(View view) {
        AnalyticsTracker.Helper.getInstance()
                .trackLayoutTemplate(GaLabelResolver.resolveLabel(this.item.getKey()));
        AnalyticsTracker.Helper.getInstance()
                .trackResultWay(this.position + 1, this.itemView.getContext()
                                .getString(StringRes2.fa_home),
                      GaLabelResolver.resolveLegacyLabel(this.item.getKey()),
                        null);
        this.dispatchClick();
    }
}
