/*
 * Wraps one short sale-page record fixed at construction and returns it unchanged from getValue.
 */
package provider2;

import com.torlanix.data.model.salepage.SalePageShort;

public final class SalePageShortProvider <T extends SalePageShort> implements ValueProvider {

    public final SalePageShort salePage;

    public SalePageShortProvider(SalePageShort salePage) {
        this.salePage = salePage;
    }

    @Override
    public final Object getValue() {
        return salePage;
    }

}
