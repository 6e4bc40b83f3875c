/*
 * Forwards a tap on the bar's status button to the owner's onNotifyMeClick; setMode attaches it
 * for Not_Start only once a callback object is set.
 */
package com.torlanix.ui;

import android.view.View;

public final class NotifyMeClickListener implements View.OnClickListener {
    public final ProductBottomButton productBottomButton;

    public NotifyMeClickListener(ProductBottomButton productBottomButton) {
        this.productBottomButton = productBottomButton;
    }

    @Override
    public final void onClick(View view) {
        productBottomButton.onButtonClickListener.onNotifyMeClick();
    }
}
