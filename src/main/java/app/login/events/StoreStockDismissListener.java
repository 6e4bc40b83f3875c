/*
 * Button listener for a dialog that branches on a type fixed at construction.
 */
package app.login.events;

import android.content.DialogInterface;

import com.torlanix.storestock.result.StoreStockQueryResultFragment;

public final class StoreStockDismissListener implements DialogInterface.OnClickListener {

    public final int type;

    public StoreStockDismissListener(int type) {
        this.type = type;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Type 0 returns at once; any other type first reads a static value of the store stock
        // result fragment and then returns.
        switch (this.type) {
            case 0:
                return;
            default:
                int i = StoreStockQueryResultFragment.NO_FLAGS;
                return;
        }
    }
}
