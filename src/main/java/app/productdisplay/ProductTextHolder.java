/*
 * Product list item that carries a single non-null text string, stored as passed.
 */
package app.productdisplay;

import androidx.annotation.NonNull;

import com.torlanix.product.ProductItem;

public final class ProductTextHolder implements ProductItem {
	@NonNull
	public String text;

	public ProductTextHolder(@NonNull String text) {
		this.text = text;
	}
}
