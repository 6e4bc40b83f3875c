/*
 * Kotlin no-argument callback that retries by repeating the card's cart action.
 */
package prilavik.ui;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class RetryFunction implements Function0
{
    public final SalePageCardView owner;

    public RetryFunction(SalePageCardView owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        this.owner.onCartClicked();
        return Unit.INSTANCE;
    }
}
