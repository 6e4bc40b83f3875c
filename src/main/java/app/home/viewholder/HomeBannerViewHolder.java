/*
 * Binds a shop-home banner image item and reports its clicks. bind loads the item's picture into
 * imageView and keeps the item, because onClick later reads the item's key to resolve analytics
 * labels. Clicks send two analytics events and then pass the click on to the layout listener.
 */
package app.home.viewholder;

import android.view.View;
import android.widget.ImageView;

import analytics.AnalyticsTracker;

import com.torlanix.layout.LayoutClickListener;
import com.torlanix.layout.TemplateAdapter;

import app.image.ImageLoader;

import app.analytics.label.GaLabelResolver;

import app.resource.ids.StringRes;

import app.shophome2.ShopHomeImageItem;
import app.shophome2.ShopHomeItem;


public final class HomeBannerViewHolder extends TemplateAdapter.TemplateViewHolder implements View.OnClickListener {

  public ImageView imageView;

  public HomeBannerViewHolder(View itemView, LayoutClickListener listener) {
    super(itemView, listener);
  }

  @Override
  public final void bind(ShopHomeItem item, int pos) {
    ShopHomeImageItem imageItem = (ShopHomeImageItem) item;
    this.item = imageItem;
    String picturePath = imageItem.model.getPictureUrl().replace("/t/", "/o/");
    ImageLoader imageLoader = ImageLoader.getInstance(this.itemView.getContext());
    // The stored picture path has no scheme, so "https:" is added in front of it.
    String pictureUrl = "https:" + picturePath;
    imageLoader.loadImage(imageView, pictureUrl);
  }

  @Override
  public final void onClick(View view) {
    AnalyticsTracker.Helper.getInstance().trackLayoutTemplate(GaLabelResolver.resolveLabel(this.item.getKey()));
    // Banners report no position, unlike the product holders, which report position + 1.
    AnalyticsTracker.Helper.getInstance().trackResultWay(null, itemView.getContext().getString(StringRes.fa_home), GaLabelResolver.resolveLegacyLabel(this.item.getKey()), null);
    dispatchClick();
  }

}
