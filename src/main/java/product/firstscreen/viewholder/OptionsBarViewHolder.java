/*
 * Shows the select-SKU prompt row. The constructor finds the title view. bind3 always sets black
 * text and the same string resource, so only the enabled state varies with the model's flag.
 */
package product.firstscreen.viewholder;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import adapter.BaseViewHolder;
import app.productdisplay.ProductOptionsModel;
import app.resource.ids.ColorRes2;
import app.wallet.ui.IdResources;
import app.promotion.StringRes2;

public final class OptionsBarViewHolder extends BaseViewHolder<ProductOptionsModel> {
    public OptionsBarViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(IdResources.viewholder_product_options_bar_title_textview);
    }

    public final TextView titleView;

    @Override
    public final void bind3(@NonNull ProductOptionsModel optionsBarHolder) {
        ColorStateList textColor = itemView.getContext().getColorStateList(ColorRes2.black);
        titleView.setTextColor(textColor);
        titleView.setText(itemView.getContext().getString(StringRes2.product_select_sku));
        // Enabled follows the model's flag. Since color and text are fixed above, this is the only
        // per-model difference.
        titleView.setEnabled(optionsBarHolder.getFlag());
    }
}
