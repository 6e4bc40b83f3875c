package app.productdisplay;

import com.torlanix.product.ProductItem;

/**
 * 空的 holder
 */
public final class EmptyProductHolder implements ProductItem{
}
