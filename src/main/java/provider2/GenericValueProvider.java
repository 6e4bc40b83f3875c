/*
 * Mutable holder whose getValue returns the hot-sale data field unchanged, null until a caller
 * sets it.
 */
package provider2;

import app.hotsale.HotSaleData;

public final class GenericValueProvider<T extends HotSaleData> implements ValueProvider {

    public int type;
    public HotSaleData value;

    @Override
    public final Object getValue() {
        return value;
    }
}
