/*
 * Click listener that passes each click, with the clicked view, to the add-to-cart button's static
 * handler.
 */
package app.product.click;

import android.view.View;

import com.torlanix.product.addshoppingcart.ShoppingCartAddShoppingCartBtn;

public final class AddToCartClickListener implements View.OnClickListener {
  @Override
  public final void onClick(View v) {
    ShoppingCartAddShoppingCartBtn.handleClick(v);
  }
}
