/*
 * Binds a shop-home product item to an image, a name, a price and a favorite button, and reports
 * its clicks. bind keeps the item and the item's own position, and onClick reports the analytics
 * labels with a 1-based position before passing the click on. The favorite button is also given
 * the product's id, title, price, image and source labels.
 */
package app.home.viewholder;

import android.view.View;
import android.widget.TextView;

import analytics.AnalyticsTracker;

import com.torlanix.base.views.custom.FavoriteButton;
import com.torlanix.base.views.productinfo.ProductInfoSmallImageView;
import com.torlanix.layout.LayoutClickListener;
import com.torlanix.layout.TemplateAdapter;

import app.image.ImageLoader;

import app.analytics.label.GaLabelResolver;

import app.price.FormattedPrice;
import app.price.PriceFormatHelper;

import app.resource.ids.ColorRes;
import app.resource.ids.StringRes;

import app.resources.ResourceProviderHolder;

import app.shophome2.ShopHomeItem;
import app.shophome2.ShopHomeProductItem;

import app.startup3.AppContextHolder;

public final class HomeProductViewHolder extends TemplateAdapter.TemplateViewHolder implements View.OnClickListener {

  public ProductInfoSmallImageView smallImageView;
  public TextView nameView;
  public TextView priceView;
  public FavoriteButton favoriteButton;
  public int position;

  public HomeProductViewHolder(View itemView, LayoutClickListener listener) {
    super(itemView, listener);
  }

  @Override
  public final void bind(ShopHomeItem item, int pos) {
    ShopHomeProductItem productItem = (ShopHomeProductItem) item;
    this.item = productItem;
    this.position = productItem.position;
    // The image URL is used as the item returns it, without the "https:" prefix that the other
    // home holders add.
    String smallImageUrl = productItem.getImageUrl();
    ImageLoader.getInstance(this.itemView.getContext()).loadImage(smallImageView, smallImageUrl);

    nameView.setText(productItem.getTitle());
    FormattedPrice priceFormat = PriceFormatHelper.Companion.createPriceFormat(productItem.getPrice());
    priceFormat.useMinusPrefix = true;
    String price = priceFormat.toString();
    priceView.setText(price);
    // The price color comes from the shared resource provider, not from the view's own context.
    priceView.setTextColor(ResourceProviderHolder.getInstance().provider.getResources().getColor(ColorRes.font_price));

    int productId = productItem.getSalePageId();
    // The favorite state is first set to false for this product id.
    favoriteButton.setFavorite(productId, false);
    // The price is passed to the favorite button as a double.
    favoriteButton.setItemInfo(productItem.getTitle(), productItem.getPrice().doubleValue(), null, productItem.getImageUrl());
    // The source label is read through the button's context, while the view type label is read
    // through the application context.
    favoriteButton.setFrom(favoriteButton.getContext().getString(StringRes.ga_data_category_favorite_homepage));
    favoriteButton.setViewType(AppContextHolder.context.getString(StringRes.fa_home));
  }

  @Override
  public final void onClick(View view) {
    AnalyticsTracker.Helper.getInstance().trackLayoutTemplate(GaLabelResolver.resolveLabel(this.item.getKey()));
    // The item's position plus one is reported, so the first product counts as 1.
    AnalyticsTracker.Helper.getInstance().trackResultWay(position + 1, itemView.getContext().getString(StringRes.fa_home), GaLabelResolver.resolveLegacyLabel(this.item.getKey()), null);
    dispatchClick();
  }

}
