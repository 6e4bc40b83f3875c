/*
 * A dialog click listener with an empty body, for buttons whose only effect is the click itself.
 */
package com.torlanix.module.shoppingcart.ui.daldenex.reachqty;

import android.content.DialogInterface;

public final class OkClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Do nothing.
    }
}
