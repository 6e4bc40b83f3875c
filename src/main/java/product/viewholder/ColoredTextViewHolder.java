/*
 * Binds a TextCountItem to a row whose root view must itself be a TextView, since the constructor
 * casts it.
 */
package product.viewholder;

import android.view.View;
import android.widget.TextView;

import adapter.BaseViewHolder;
import product.items.TextCountItem;

public final class ColoredTextViewHolder extends BaseViewHolder<TextCountItem> {

    public final TextView textView;

    public ColoredTextViewHolder(View itemView) {
        super(itemView);
        textView = (TextView) itemView;
    }

    @Override
    public final void bind3(TextCountItem item) {
        textView.setText(item.text);
        // setTextColor reads count as an ARGB colour int.
        textView.setTextColor(item.count);
    }
}
