/*
 * Binds a TextItem's text to a row whose root view is itself a TextView; any other root view makes
 * the constructor's cast throw.
 */
package product.viewholder;

import android.view.View;
import android.widget.TextView;

import adapter.BaseViewHolder;
import product.items.TextItem;

public final class TextViewHolder extends BaseViewHolder<TextItem> {

    public final TextView textView;

    public TextViewHolder(View itemView) {
        super(itemView);
        textView = (TextView)itemView;
    }

    @Override
    public final void bind3(TextItem item) {
        textView.setText(item.text);
    }
}
