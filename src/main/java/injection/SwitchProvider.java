/*
 * Factory whose get chooses what to build from the selector fixed at construction: 0 yields a new
 * in-memory product card store, and any other value treats source as a provider of sheet context
 * and builds a payment sheet presenter from it. source is read only in that second branch.
 */
package injection;

import app.payment.sheet.PaymentSheetPresenter;

import mx.e_2;

import productcard2.InMemoryProductCardStore;

import sheetcontext.SheetContextProvider;

public final class SwitchProvider implements e_2 {

    public final Object source;
    public final int selector;

    public SwitchProvider(Object source, int selector) {
        this.selector = selector;
        this.source = source;
    }

    @Override
    public final Object get() {
        // selector picks which dependency this provider builds
        switch (selector) {
            case 0: {
                return new InMemoryProductCardStore();
            }
            default: {
                // Throws ClassCastException if source is not of this provider type; the generic
                // element type itself is not checked.
                sx.a_2<SheetContextProvider> provider = (sx.a_2<SheetContextProvider>) source;
                SheetContextProvider sheetProvider = provider.get();
                return new PaymentSheetPresenter(sheetProvider);
            }
        }
    }
}
