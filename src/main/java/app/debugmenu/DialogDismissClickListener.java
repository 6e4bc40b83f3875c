/*
 * Dialog button listener whose action is fixed by the value given when it is built, not by the
 * button pressed.
 */
package app.debugmenu;

import android.content.DialogInterface;

import addshoppingcart.AddShoppingCartDialogs;

public final class DialogDismissClickListener implements DialogInterface.OnClickListener {
    public final int which;

    public DialogDismissClickListener(int which) {
        this.which = which;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Switches on the constructor value, not on the index the dialog passes in; only value 0
        // dismisses the dialog.
        switch (this.which) {
            case 0:
                dialog.dismiss();
                return;
            default:
                {
                    AddShoppingCartDialogs instance = AddShoppingCartDialogs.INSTANCE;
                    return;
                }
        }
    }
}
