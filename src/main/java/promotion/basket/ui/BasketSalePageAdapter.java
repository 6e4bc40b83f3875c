/*
 * RecyclerView adapter for the sale page items in a promotion basket. Each row inflates
 * basket_list_item into a BasketItemViewHolder, which looks up its image, remove button, price,
 * quantity and SKU views once and gets the adapter's click listener. Binding passes the item at
 * the row's position to the holder's bind method. Price text takes the theme's money color. The
 * caller sets items and itemListener directly.
 */
package promotion.basket.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.data.model.promotion.basket.item.BasicBasketTelreMex;
import com.torlanix.module.promotion.ui.basket.view.BasketLayout;

import java.util.List;

import app.shoppingcart2.LayoutRes2;
import app.promotion.ViewIds;
import app.resource.ids.ColorRes2;
import app.salepage3.ThemeColorManager;
import basket.BaseBasketViewHolder;
import basket.BasketItemViewHolder;

public final class BasketSalePageAdapter extends RecyclerView.Adapter {
	public List<BasicBasketTelreMex> items;
	public BasketLayout.OnBasketItemClickListener itemListener;

	public BasketSalePageAdapter() {
	}

	@Override
	public int getItemCount() {
      List<BasicBasketTelreMex> list = this.items;
      // A null list counts as zero rows, so the adapter can be attached before items is assigned.
      return list != null ? list.size() : 0;
   }

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
      BaseBasketViewHolder basketViewHolder = (BaseBasketViewHolder) viewHolder;
      List<BasicBasketTelreMex> list = this.items;
      basketViewHolder.bind(list.get(i));
   }

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
      // attachToRoot is false because RecyclerView adds the row view to the parent itself.
      View view = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutRes2.basket_list_item, viewGroup, false);
      // The listener is copied into each holder at creation, so changing itemListener later does
      // not reach holders that already exist.
      BasketLayout.OnBasketItemClickListener listener = this.itemListener;
      BasketItemViewHolder basketItemViewHolder = new BasketItemViewHolder(view);
      basketItemViewHolder.listener = listener;
      basketItemViewHolder.image = (ImageView) view.findViewById(ViewIds.basket_list_item_pic);
      basketItemViewHolder.removeButton = (ImageView) view.findViewById(ViewIds.basket_list_item_delete);
      basketItemViewHolder.priceText = (TextView) view.findViewById(ViewIds.basket_list_item_price);
      basketItemViewHolder.quantityText = (TextView) view.findViewById(ViewIds.basket_list_item_number);
      basketItemViewHolder.skuText = (TextView) view.findViewById(ViewIds.list_item_sku);
      TextView textPrice = basketItemViewHolder.priceText;
      int moneyColor = ThemeColorManager.getInstance().getMoneyColor(view.getResources().getColor(ColorRes2.cms_color_regularRed));
      textPrice.setTextColor(moneyColor);
      return basketItemViewHolder;
   }
}
