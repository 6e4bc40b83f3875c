/*
 * Button listener with no effect; AlertDialog still dismisses itself after the click.
 */
package com.torlanix.utils;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Do nothing.
    }
}
