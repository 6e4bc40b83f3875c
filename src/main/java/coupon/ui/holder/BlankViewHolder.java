/*
 * Holder for a row with no bound content.
 */
package coupon.ui.holder;

import android.view.View;

public final class BlankViewHolder extends BaseViewHolder {

    public BlankViewHolder(View view) {
        super(view);
    }
}
