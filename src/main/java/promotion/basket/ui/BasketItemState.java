/*
 * Mutable pair of a basket item and whether that item is selected.
 */
package promotion.basket.ui;

import com.torlanix.data.model.promotion.basket.item.BasicBasketItem;

public final class BasketItemState {
	public BasicBasketItem item;
	public boolean selected;

	public BasketItemState() {
	}
}
