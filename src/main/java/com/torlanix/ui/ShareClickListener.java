/*
 * Forwards a tap on the Share2Buy status button to onShareClick, reading the callback at tap time;
 * a tap with no callback set does nothing.
 */
package com.torlanix.ui;

import android.view.View;

public final class ShareClickListener implements View.OnClickListener {
    public final ProductBottomButton productBottomButton;

    public ShareClickListener(ProductBottomButton productBottomButton) {
        this.productBottomButton = productBottomButton;
    }

    @Override
    public final void onClick(View view) {
        if (productBottomButton.onButtonClickListener != null) {
            productBottomButton.onButtonClickListener.onShareClick();
        }
    }
}
