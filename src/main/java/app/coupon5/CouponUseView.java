/*
 * Contract for a coupon-use screen: it shows exchange results for a coupon and channel, reports
 * usability and exchange points, shows or hides a coupon, and refreshes.
 */
package app.coupon5;

import com.torlanix.module.coupon.service.CouponStatusHelper;

import vallelor.CyteRoModel;

import io.reactivex.annotations.NonNull;

import java.math.BigDecimal;

public interface CouponUseView {
    void showExchangeResult(@NonNull CyteRoModel coupon, @NonNull CouponStatusHelper.ExchangeChannelType CyteRoResultType);

    Boolean isUsable();

    BigDecimal getExchangePoint();

    void showCoupon(CyteRoModel coupon);

    void hideCoupon(CyteRoModel coupon);

    void refresh();
}
