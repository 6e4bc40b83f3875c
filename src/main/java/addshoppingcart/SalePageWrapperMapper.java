/*
 * Turns a raw sale page reply into a SalePageWrapper, or into the EMPTY sentinel that the other
 * classes here compare by identity.
 */
package addshoppingcart;

import com.torlanix.data.model.salepagev2info.SalePageV2Info;
import com.torlanix.data.model.salepagev2info.SalePageWrapper;

import io.reactivex.functions.Function;

import api2.ApiReturnCode;

public final class SalePageWrapperMapper implements Function<SalePageV2Info, SalePageWrapper> {
    @Override
    public SalePageWrapper apply(SalePageV2Info e) throws Exception {
        // Only API0001, matched by enum name, counts as success.
        if (ApiReturnCode.API0001.name().equals(e.getReturnCode())) {
            return new SalePageWrapper(e);
        } else {
            return SalePageWrapper.EMPTY;
        }
    }
}
