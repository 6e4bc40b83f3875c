/*
 * Binds the generic presenter owner to CouponUseView and adds no members.
 */
package app.coupon5;

import coupon2.PresenterOwner;

public interface CouponUseViewProvider extends PresenterOwner<CouponUseView> {

}
