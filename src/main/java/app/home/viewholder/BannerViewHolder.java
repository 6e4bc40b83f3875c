/*
 * Binds a grid banner to its image and, on tap, sends two analytics events before passing the
 * click on with dispatchClick. bind stores the item and its grid position, and onClick reads both,
 * so a click depends on an earlier bind.
 */
package app.home.viewholder;

import android.view.View;
import android.widget.ImageView;

import com.torlanix.layout.LayoutClickListener;
import com.torlanix.layout.TemplateAdapter;

import analytics.AnalyticsTracker;
import app.analytics.label.GaLabelResolver;
import app.image.ImageLoader;
import app.promotion.StringRes2;
import app.shophome2.ShopHomeGridItem;
import app.shophome2.ShopHomeItem;

public final class BannerViewHolder extends TemplateAdapter.TemplateViewHolder implements View.OnClickListener {
    public ImageView image;
    public int position;

    public BannerViewHolder(View view, LayoutClickListener clickListener) {
        super(view, clickListener);
    }

    @Override public final void bind(ShopHomeItem item, int index) {
        ShopHomeGridItem gridItem = (ShopHomeGridItem) item;
        this.item = gridItem;
        this.position = gridItem.position;
        // The stored picture URL has no scheme, so "https:" is prepended here. The cast above
        // fails with ClassCastException for any item that is not a ShopHomeGridItem.
        ImageLoader.getInstance(this.itemView.getContext())
                .loadImage(this.image, "https:" + gridItem.model.getPictureUrl());
    }

    @Override public final void onClick(View view) {
        AnalyticsTracker.Helper.getInstance()
                .trackLayoutTemplate(GaLabelResolver.resolveLabel(this.item.getKey()));
        // The position is reported one-based, so grid position 0 is sent as 1.
        AnalyticsTracker.Helper.getInstance()
                .trackResultWay(this.position + 1, this.itemView.getContext()
                                .getString(StringRes2.fa_home),
                       GaLabelResolver.resolveLegacyLabel(this.item.getKey()),
                        null);
        this.dispatchClick();
    }
}
