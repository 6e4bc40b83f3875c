/*
 * Second click target on a card that opens the same sale page as FirstClickListener.
 */
package prilavik.ui;

import android.view.View;

public final class SecondClickListener implements View.OnClickListener {
    public final SalePageCardView owner;

    public SecondClickListener(SalePageCardView owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        SalePageCardView.openSalePage(this.owner);
    }
}
