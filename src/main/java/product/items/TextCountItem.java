/*
 * Pairs a string with an integer count as a ProductItem with final fields.
 */
package product.items;

import com.torlanix.product.ProductItem;

public final class
TextCountItem implements
ProductItem
{
    public final String text;
    public final int    count;

    public
    TextCountItem(String text, int count)
    {
        this.text  = text;
        this.count = count;
    }
}
