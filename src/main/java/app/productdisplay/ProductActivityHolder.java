/*
 * Product list item pairing a count of applicable activities with their detail models, both stored
 * as given.
 */
package app.productdisplay;

import com.torlanix.product.ProductItem;
import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel;

import java.util.List;

public final class ProductActivityHolder implements ProductItem {
	public List<ProductApplicableActivityDetailModel> activityDetails;
	/**
	 * Kept apart from activityDetails; nothing here keeps it equal to the list's size.
	 */
	public int activityCount;

	public ProductActivityHolder() {
		throw null;
	}

	public ProductActivityHolder(int i) {
	}

	/**
	 * The header row: the number of applicable activities and all of them.
	 */
	public ProductActivityHolder(int activityCount, List<ProductApplicableActivityDetailModel> activityDetails) {
		this.activityCount = activityCount;
		this.activityDetails = activityDetails;
	}
}
