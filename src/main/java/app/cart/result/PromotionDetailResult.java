/*
 * Wraps one promotion detail; getResult returns whatever promotionDetail currently holds, which
 * may be null.
 */
package app.cart.result;

import com.torlanix.data.model.promotion.PromotionDetail;

public final class PromotionDetailResult implements ResultProvider {
  public PromotionDetail promotionDetail;

  @Override
  public final Object getResult() {
    return promotionDetail;
  }
}
