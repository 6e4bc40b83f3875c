/*
 * Binds a shop-home product entry from a layout template to an image, a name and a price, and
 * reports its clicks. bind keeps the item and its list position so that onClick can report the
 * item's analytics labels and a 1-based position before passing the click on to the layout
 * listener. Title and price come from the provider model's template data.
 */
package app.home.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import analytics.AnalyticsTracker;

import com.torlanix.data.model.layout.LayoutTemplateData;
import com.torlanix.layout.LayoutClickListener;
import com.torlanix.layout.TemplateAdapter;

import app.image.ImageLoader;

import app.analytics.label.GaLabelResolver;

import app.price.FormattedPrice;
import app.price.PriceFormatHelper;

import app.resource.ids.StringRes;

import app.shophome2.ShopHomeItem;
import app.shophome2.ShopHomeProductDtoItem;

import provider2.LayoutTemplateProvider;

public final class HomeItemViewHolder extends TemplateAdapter.TemplateViewHolder implements View.OnClickListener {

  public ImageView imageView;
  public TextView nameView;
  public TextView priceView;
  public int position;

  public HomeItemViewHolder(View itemView, LayoutClickListener listener) {
    super(itemView, listener);
  }

  @Override
  public final void bind(ShopHomeItem item, int pos) {
    ShopHomeProductDtoItem productItem = (ShopHomeProductDtoItem) item;
    this.item = productItem;
    // The position is taken from the item, not from the pos argument, and onClick reports it plus
    // one.
    this.position = productItem.position;
    ImageLoader imageLoader = ImageLoader.getInstance(this.itemView.getContext());
    LayoutTemplateProvider model = productItem.model;
    // The picture URL has no scheme, so "https:" is added in front of it.
    String pictureUrl = "https:" + model.getPictureUrl();
    imageLoader.loadImage(imageView, pictureUrl);

    LayoutTemplateData template = model.template;
    String name = template.getTitle();
    nameView.setText(name);
    FormattedPrice priceFormat = PriceFormatHelper.Companion.createPriceFormat(template.getPrice());
    // The minus-prefix option is set before toString, so the displayed text is formatted with it.
    priceFormat.useMinusPrefix = true;
    String price = priceFormat.toString();
    priceView.setText(price);
  }

  @Override
  public final void onClick(View view) {
    AnalyticsTracker.Helper.getInstance().trackLayoutTemplate(GaLabelResolver.resolveLabel(this.item.getKey()));
    // A zero-based position 0 is reported to analytics as 1.
    AnalyticsTracker.Helper.getInstance().trackResultWay(position + 1, itemView.getContext().getString(StringRes.fa_home), GaLabelResolver.resolveLegacyLabel(this.item.getKey()), null);
    dispatchClick();
  }

}
