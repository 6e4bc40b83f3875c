/*
 * Card click that opens the card's sale page through SalePageCardView's static helper.
 */
package prilavik.ui;

import android.view.View;

public final class FirstClickListener implements View.OnClickListener {
    public final SalePageCardView owner;

    public FirstClickListener(SalePageCardView owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        SalePageCardView.openSalePage(this.owner);
    }
}
