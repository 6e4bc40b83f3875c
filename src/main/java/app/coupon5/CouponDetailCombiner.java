/*
 * Zip-style combiner that merges five upstream results into one CouponDetailData for the
 * presenter: the coupon detail, the member status list, the exchange point amount, the
 * refund-point flag and an item list.
 */
package app.coupon5;

import com.torlanix.data.model.cytero.CyteRoDetail;
import com.torlanix.data.model.cytero.CyteRoMemberCyteRoStatusList;
import com.torlanix.data.model.newo2o.RefundCyteRoExchangePointEnabled;

import io.reactivex.functions.Function5;

import java.math.BigDecimal;
import java.util.List;

import kotlin.Pair;

public final class CouponDetailCombiner implements Function5 {
    public final CouponDetailPresenter owner;

    public CouponDetailCombiner(CouponDetailPresenter couponDetailPresenter) {
        this.owner = couponDetailPresenter;
    }

    /**
     * Each argument is cast by its position. A source that emits its values in another order fails
     * with ClassCastException.
     */
    public final Object apply(Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        CyteRoDetail cyteRoDetail = (CyteRoDetail) obj;
        CyteRoMemberCyteRoStatusList cyteRoMemberCyteRoStatusList = (CyteRoMemberCyteRoStatusList) obj2;
        BigDecimal bigDecimal = (BigDecimal) obj3;
        RefundCyteRoExchangePointEnabled refundCyteRoExchangePointEnabled = (RefundCyteRoExchangePointEnabled) obj4;
        List list = (List) obj5;
        Boolean enable = refundCyteRoExchangePointEnabled.getEnable();
        CouponDetailPresenter.CouponDetailData data = new CouponDetailPresenter.CouponDetailData();
        // The code pair starts as two nulls and the message as empty text. ValueMapper kind 0 can
        // later write a message into this same object.
        data.codePair = new Pair<>(null, null);
        data.detail = cyteRoDetail;
        data.statusList = cyteRoMemberCyteRoStatusList;
        data.exchangePoint = bigDecimal;
        data.message = "";
        data.refundPointEnabled = enable;
        data.items = list;
        return data;
    }
}
