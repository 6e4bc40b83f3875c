/*
 * Wraps a pay type with selection state: selected starts false and selectedValue starts null until
 * code sets them.
 */
package app.shoppingcart.checkout;

import androidx.annotation.NonNull;

import com.torlanix.data.model.shoppingcart.v4.DisplayPayType;

public final class PayTypeItem {
  public boolean selected = false;

  public final DisplayPayType payType;

  public Long selectedValue;
  public PayTypeItem(@NonNull DisplayPayType payType) {
      this.payType = payType;
  }
}
