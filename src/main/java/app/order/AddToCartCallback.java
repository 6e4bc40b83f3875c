/*
 * Callback through which a newly added cart item is handed back as an OrderItem.
 */
package app.order;

import app.order2.OrderItem;

/**
 * 加入購物車回傳
 * */
public interface AddToCartCallback {
    void onAddToCart(OrderItem orderItem);
}
