/*
 * Binds a template picture whose height is scaled from the template's picture height to the screen
 * width. When that scale gives zero, it falls back to a default drawable's height. On tap it
 * records analytics and dispatches the click.
 */
package app.home.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.torlanix.layout.LayoutClickListener;
import com.torlanix.layout.TemplateAdapter;

import analytics.AnalyticsTracker;
import app.analytics.label.GaLabelResolver;
import app.image.ImageLoader;
import app.resource.ids.DrawableRes2;
import app.promotion.StringRes2;
import app.shophome2.ShopHomeItem;
import app.shophome2.ShopHomeListItem;
import com.torlanix.utils.AppUtils;
import provider2.LayoutTemplateProvider;

public final class ProductPicViewHolder extends TemplateAdapter.TemplateViewHolder implements View.OnClickListener {
    public ImageView picture;

    public ProductPicViewHolder(View view, LayoutClickListener clickListener) {
        super(view, clickListener);
    }

    @Override public final void bind(ShopHomeItem item, int index) {
        ShopHomeListItem bannerItem = (ShopHomeListItem) item;
        this.item = bannerItem;
        LayoutTemplateProvider template = bannerItem.model;
        // The height works out to screenWidth * picHeight / 640. For example, a picHeight of 320
        // gives a ratio of 2.0, and a 1080 px screen then gives 540 px. A picHeight of 0 makes the
        // ratio infinite, so the height rounds to 0 and the else branch runs.
        float aspectRatio = 640.0f / (float) template.template.getPicHeight();
        int screenWidth = AppUtils.getScreenWidth(this.itemView.getContext());
        int calculatedHeight = Math.round(screenWidth / aspectRatio);
        ImageView imageView = this.picture;
        imageView.setVisibility(View.VISIBLE);
        String imageUrl = template.getPictureUrl()
                .replace("/t/", "/o/");
        if (calculatedHeight != 0) {
            imageView.getLayoutParams().height = calculatedHeight;
        } else {
            // The default drawable is shown and its intrinsic height sizes the view. The remote
            // load below still runs afterwards.
            imageView.setImageDrawable(ContextCompat.getDrawable(imageView.getContext(), DrawableRes2.bg_default));
            imageView.getLayoutParams().height = imageView.getDrawable()
                    .getIntrinsicHeight();
        }
        ImageLoader.getInstance(this.itemView.getContext()).loadImage(imageView, "https:" + imageUrl);
        // The tag is replaced on every bind, so it carries the current template provider.
        imageView.setTag(template);
    }

    @Override public final void onClick(View view) {
        AnalyticsTracker.Helper.getInstance()
                .trackLayoutTemplate(GaLabelResolver.resolveLabel(this.item.getKey()));
        AnalyticsTracker.Helper.getInstance()
                .trackResultWay(null, this.itemView.getContext()
                                .getString(StringRes2.fa_home),
                        GaLabelResolver.resolveLegacyLabel(this.item.getKey()),
                        null);
        this.dispatchClick();
    }
}
