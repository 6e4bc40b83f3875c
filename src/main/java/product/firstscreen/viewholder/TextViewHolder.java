/*
 * Displays a holder's text in a row whose root view is itself the TextView.
 */
package product.firstscreen.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import adapter.BaseViewHolder;
import app.productdisplay.ProductTextHolder;

public final class TextViewHolder extends BaseViewHolder<ProductTextHolder> {
    public TextViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * This initializer runs after super(itemView), so itemView is already set. A root view that
     * isn't a TextView throws ClassCastException at construction.
     */
    public final TextView text = (TextView)itemView;

    @Override
    public final void bind3(@NonNull ProductTextHolder productTextHolder) {
        text.setText(productTextHolder.text);
    }
}
