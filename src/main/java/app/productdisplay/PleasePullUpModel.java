/*
 * Product list item carrying one boolean flag, set by the constructor and read through getFlag.
 */
package app.productdisplay;

import com.torlanix.product.ProductItem;

public final class PleasePullUpModel implements ProductItem {
	public boolean flag;

	public PleasePullUpModel(boolean flag) {
		this.flag = flag;
	}

	public boolean getFlag() {
		return flag;
	}
}
