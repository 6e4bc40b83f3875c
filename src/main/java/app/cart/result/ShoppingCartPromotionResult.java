/*
 * Bundles a shopping cart, its reach-quantity promotion list and a quantity; getResult returns the
 * holder itself, so callers read all three fields from it.
 */
package app.cart.result;

import com.torlanix.data.model.shoppingcart.v4.ReachQtyPromotionList;
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4;

public final class ShoppingCartPromotionResult implements ResultProvider {
    public ShoppingCartV4 shoppingCart;
    public ReachQtyPromotionList promotionList;
    public int quantity;

    @Override
    public final Object getResult() {
        return this;
    }
}
