/*
 * Binds the text of a NullableTextItem to a ProductDottedTextView that is looked up inside the row
 * by id.
 */
package product.viewholder;

import android.view.View;

import com.torlanix.product.ui.ProductDottedTextView;

import adapter.BaseViewHolder;
import app.wallet.ui.IdResources;
import product.items.NullableTextItem;

public final class ProductDottedTextViewHolder extends BaseViewHolder<NullableTextItem> {

    public final ProductDottedTextView dottedTextView;

    public ProductDottedTextViewHolder(View itemView) {
        super(itemView);
        // The row layout must contain this id, because findViewById returns null otherwise and
        // bind3 would then throw.
        dottedTextView = itemView.findViewById(IdResources.viewholder_product_dotted_textview);
    }

    @Override
    public final void bind3(NullableTextItem item) {
        dottedTextView.setText(item.text);
    }
}
