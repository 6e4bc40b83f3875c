/*
 * Shows one basket item in a row: its image, a minus-prefixed price, a formatted quantity line and
 * its SKU property, plus a remove button wired on each bind. The public view fields and listener
 * are not assigned here, so they must be set before bind or a click runs.
 */
package basket;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.image.ImageLoader;
import app.price.FormattedPrice;
import app.price.PriceFormatHelper;
import app.login.StringIds;

import com.torlanix.data.model.promotion.basket.item.BasicBasketTelreMex;
import com.torlanix.module.promotion.ui.basket.view.BasketLayout;

public final class BasketItemViewHolder extends BaseBasketViewHolder<BasicBasketTelreMex> {
  public ImageView image;

  public TextView priceText;
  public TextView quantityText;
  public TextView skuText;

  public ImageView removeButton;
  public BasketLayout.OnBasketItemClickListener listener;

  public BasketItemViewHolder(View view) {
      super(view);
  }

  @Override
  public final void bind(final BasicBasketTelreMex item) {
      String imageUrl = "https:" + item.getSalePageImageUrl();
      ImageLoader imageLoader = ImageLoader.getInstance(itemView.getContext());
      imageLoader.loadImage(image, imageUrl);

      FormattedPrice formattedPrice = PriceFormatHelper.Companion.createPriceFormat(item.getPrice());
      formattedPrice.useMinusPrefix = true;
      String formattedStringPrice = formattedPrice.toString();
      priceText.setText(formattedStringPrice);

      // The quantity is turned into a String to fill the format argument of the quantity text, so
      // a quantity of 3 is passed as "3".
      String itemQuantity = itemView.getContext().getString(StringIds.promotion_basket_item_quantity, new Object[]{String.valueOf(item.getQty())});
      quantityText.setText(itemQuantity);

      skuText.setText(item.getSkuProperty());

      // A new listener is made on each bind and captures this item, so a recycled holder removes
      // its current item, not an earlier one.
      RemoveItemClickListener deleteItem = new RemoveItemClickListener(this, item);
      removeButton.setOnClickListener(deleteItem);
  }
}
