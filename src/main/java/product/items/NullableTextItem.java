/*
 * Wraps a single string, annotated non-null, as a ProductItem.
 */
package product.items;

import androidx.annotation.NonNull;

import com.torlanix.product.ProductItem;

public final class
NullableTextItem implements
ProductItem
{
    @NonNull
    public final String text;

    public
    NullableTextItem(@NonNull String text)
    {this.text = text;}
}
