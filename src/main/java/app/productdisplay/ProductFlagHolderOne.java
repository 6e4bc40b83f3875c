package app.productdisplay;

import com.torlanix.product.ProductItem;

/**
 * Product list item that carries one boolean flag.
 */
public final class ProductFlagHolderOne implements ProductItem {
	public boolean flag;

	public ProductFlagHolderOne(boolean flag) {
		this.flag = flag;
	}

	public boolean getFlag() {
		return flag;
	}
}
