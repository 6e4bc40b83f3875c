/*
 * Wraps a shipping type with view state: selected and expanded start false, and coupon stays null
 * until code assigns one.
 */
package app.shoppingcart.checkout;

import com.torlanix.data.model.cytero.ShippingCouponDetail;
import com.torlanix.data.model.shoppingcart.v4.DisplayShippingType;

public final class ShippingTypeItem {
  public ShippingCouponDetail coupon;

  public boolean selected;

  public boolean expanded = false;

  public final DisplayShippingType shippingType;

  public ShippingTypeItem(DisplayShippingType shippingType) {
      this.shippingType = shippingType;
  }
}
