/*
 * Copies the start and end dates of the first member status onto a coupon, then emits the fixed
 * string given at construction in place of the status list.
 */
package app.coupon.list2;

import com.torlanix.data.model.cytero.CyteRoMemberCyteRoStatusList;
import com.torlanix.data.model.cytero.CyteRoStatusList;
import com.torlanix.data.model.gson.TorlanixDate;

import vallelor.CyteRoModel;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public final class CouponStatusMapper implements Function {
    public CouponStatusMapper(CyteRoModel coupon, String str) {
        this.coupon = coupon;
        this.fallbackTitle = str;
    }

    @Override
    public final Object apply(Object value) {
        CyteRoStatusList cyteRoStatus = ((CyteRoStatusList)value);
        List<CyteRoMemberCyteRoStatusList> statusList = cyteRoStatus.MemberCyteRoStatusList;
        // A null or empty list uses a freshly constructed status, so no element is read from an
        // empty list.
        CyteRoMemberCyteRoStatusList member = statusList == null || statusList.isEmpty() ? new CyteRoMemberCyteRoStatusList() : cyteRoStatus.MemberCyteRoStatusList.get(0);
        TorlanixDate usingEndDate = member.UsingEndDateTime;
        // Each date is copied only when present, so a missing one leaves the coupon's existing
        // value unchanged; UsingEndDateTime goes to collectEnd and UsingStartDateTime goes to
        // collectStart.
        if (usingEndDate != null) {
            this.coupon.collectEnd = usingEndDate;
        }
        TorlanixDate usingStartDate = member.UsingStartDateTime;
        if (usingStartDate != null) {
            this.coupon.collectStart = usingStartDate;
        }
        return this.fallbackTitle;
    }

    public final CyteRoModel coupon;
    public final String fallbackTitle;
}
