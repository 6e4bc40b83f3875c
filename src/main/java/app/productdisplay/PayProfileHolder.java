/*
 * Product list item holding a pay-profile name and its list of PayProfileType entries, either of
 * which may be null.
 */
package app.productdisplay;

import androidx.annotation.Nullable;

import com.torlanix.data.model.salepagev2info.PayProfileType;
import com.torlanix.product.ProductItem;

import java.util.ArrayList;

/**
 * Pay Profile Item
 */
public final class PayProfileHolder implements ProductItem {
	@Nullable
	public String payProfileName;
	@Nullable
	public ArrayList<PayProfileType> payProfileTypes;

	/**
	 * Takes the list first and the name second, the reverse of the field order; both are stored as
	 * passed, without copying.
	 */
	public PayProfileHolder(@Nullable ArrayList<PayProfileType> payProfileTypes, @Nullable String payProfileName) {
		this.payProfileTypes = payProfileTypes;
		this.payProfileName = payProfileName;
	}
}
