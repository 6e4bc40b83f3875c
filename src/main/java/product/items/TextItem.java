/*
 * Wraps a single string as a ProductItem.
 */
package product.items;

import com.torlanix.product.ProductItem;

public final class
TextItem implements
ProductItem
{
    public final String text;

    public
    TextItem(String text)
    {this.text = text;}
}
