/*
 * Looks up shipping type labels in the sale page wrapper it holds.
 */
package app.salepage.shipping;

import com.torlanix.data.model.salepage.SalePageShippingType;
import com.torlanix.data.model.salepagev2info.SalePageWrapper;

public final class ShippingTypeHelper {

    /**
     * Public and not final, so it can be replaced later; later lookups use the new wrapper.
     */
    public SalePageWrapper salePageWrapper;

    public ShippingTypeHelper(SalePageWrapper salePageWrapper) {
        this.salePageWrapper = salePageWrapper;
    }

    /**
     * index must be a valid position in the wrapper's shipping type list.
     */
    public final String getShippingDisplayString(int index) {
        return this.salePageWrapper.getShippingTypeList().get(index).DisplayString;
    }
}
