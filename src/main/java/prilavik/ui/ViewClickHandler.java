package prilavik.ui;

import android.view.View;

import kotlin.jvm.functions.Function1;

import runtime.UnitValue;

/**
 * Kotlin click lambda that sends any view click to the card's presenter.
 */
public final class ViewClickHandler implements Function1 {
    public final SalePageCardView owner;

    public ViewClickHandler(SalePageCardView owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj) {
        View it = (View) obj;
        owner.presenter.onCardClicked();
        return UnitValue.INSTANCE;
    }
}
