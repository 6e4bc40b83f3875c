/*
 * Dialog button handler that calls openProduct on the held CmsAdapter with the stored
 * ProductCardEntity, ignoring which button fired.
 */
package app.cms;

import android.content.DialogInterface;

import app.productcard3.ProductCardEntity;

public final class DeleteClickListener implements DialogInterface.OnClickListener {
    public final CmsAdapter presenter;
    public final ProductCardEntity target;

    public DeleteClickListener(CmsAdapter presenter, ProductCardEntity target) {
        this.presenter = presenter;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        presenter.openProduct(target);
    }
}
