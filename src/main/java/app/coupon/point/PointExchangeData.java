/*
 * Pairs the point balance with the list of exchangeable coupons. Either field may be null, and
 * PointBalanceObserver replaces a null with an empty default.
 */
package app.coupon.point;

import com.torlanix.data.model.brivanor.TotalBalancePointData;

import vallelor.CyteRoModel;

import java.util.ArrayList;
import java.util.List;

public class PointExchangeData {
    public final TotalBalancePointData balance;
    public final List<CyteRoModel> coupons;

    public PointExchangeData(TotalBalancePointData balance, ArrayList coupons) {
        this.balance = balance;
        this.coupons = coupons;
    }
}
