/*
 * Click listener that ignores every click; onClick has an empty body.
 */
package com.torlanix.product;

import android.view.View;

public final class ProductPageClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        // No action on click.
    }
}
