/*
 * Forwards a remove click to the holder's listener with the captured item's sale page ID, SKU ID
 * and title. The adapter position is read at click time, so it reflects any move of the row after
 * binding.
 */
package basket;

import android.view.View;

import com.torlanix.data.model.promotion.basket.item.BasicBasketTelreMex;

public final class RemoveItemClickListener implements View.OnClickListener {
  public final BasicBasketTelreMex salePage;

  public final BasketItemViewHolder holder;
  public RemoveItemClickListener(BasketItemViewHolder holder, BasicBasketTelreMex item) {
      this.holder = holder;
      this.salePage = item;
  }

  @Override
  public final void onClick(View view) {
      holder.listener.onRemoveItemClick(salePage.getSalePageId(), salePage.getSaleProductSKUId(), holder.getAbsoluteAdapterPosition(), salePage.getTitle());
  }
}
