package app.productdisplay;

import com.torlanix.product.ProductItem;

/**
 * Product list item that carries one boolean flag, kept as a distinct type from
 * ProductFlagHolderOne.
 */
public final class ProductFlagHolderTwo implements ProductItem {
	public boolean flag;

	public ProductFlagHolderTwo(boolean flag) {
		this.flag = flag;
	}

	public boolean getFlag() {
		return flag;
	}
}
