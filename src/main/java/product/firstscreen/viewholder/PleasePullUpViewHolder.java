/*
 * Shows or hides a pull-up hint, depending on the model's flag. The hint view is found once in the
 * constructor and toggled on each bind.
 */
package product.firstscreen.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import adapter.BaseViewHolder;
import app.productdisplay.PleasePullUpModel;
import app.wallet.ui.IdResources;

public final class PleasePullUpViewHolder extends BaseViewHolder<PleasePullUpModel> {
    public final TextView pullUpText;

    public PleasePullUpViewHolder(View itemView) {
        super(itemView);
        pullUpText = itemView.findViewById(IdResources.viewholder_product_please_pull_up_textview);
    }

    @Override
    public final void bind3(@NonNull PleasePullUpModel pleasePullUpHolder) {
        final boolean currentActivityFlag = pleasePullUpHolder.getFlag();
        if (currentActivityFlag) {
            pullUpText.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE, so the row keeps its height when the hint is hidden.
            pullUpText.setVisibility(View.INVISIBLE);
        }
    }
}
