/*
 * Dialog button handler that asks the held CmsAdapter to open the sale page for the held
 * ProductMeta, whichever button was pressed.
 */
package app.cms;

import android.content.DialogInterface;

import app.cms.product.ProductMeta;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final CmsAdapter presenter;
    public final ProductMeta item;

    public ConfirmClickListener(CmsAdapter presenter, ProductMeta item) {
        this.presenter = presenter;
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        presenter.openSalePage(item);
    }
}
