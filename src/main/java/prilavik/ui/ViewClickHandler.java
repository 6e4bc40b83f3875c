/*
 * Kotlin view callback that adds the card's item to the cart through its presenter and returns
 * Unit.
 */
package prilavik.ui;

import android.view.View;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class ViewClickHandler implements Function1<View, Unit> {
    public final SalePageCardView owner;

    public ViewClickHandler(SalePageCardView owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final Unit invoke(View it) {
        owner.presenter.addToCart();
        return Unit.INSTANCE;
    }
}
