package app.productdisplay;

import com.torlanix.product.ProductItem;

/**
 * Product list item that carries one boolean flag, kept as a distinct type from
 * PleasePullUpModel.
 */
public final class ProductOptionsModel implements ProductItem {
	public boolean flag;

	public ProductOptionsModel(boolean flag) {
		this.flag = flag;
	}

	public boolean getFlag() {
		return flag;
	}
}
