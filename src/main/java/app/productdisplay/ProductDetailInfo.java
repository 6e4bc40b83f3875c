/*
 * Product list item that gathers what a sale page shows: related submodels, status flags, texts,
 * counts, dates and BigDecimal prices, all held in public fields that outside code fills in. Its
 * one piece of logic, getSalePageImages, builds a filtered list from images on each call and
 * leaves the field itself unchanged.
 */
package app.productdisplay;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torlanix.data.model.displaytag.DisplayTagGroup;
import com.torlanix.data.model.gson.TorlanixDate;
import com.torlanix.data.model.salepage.RegularOrderProvider;
import com.torlanix.data.model.salepage.SKUPropertySet;
import com.torlanix.data.model.salepage.SalePageImage;
import com.torlanix.data.model.salepage.SalePageMajor;
import com.torlanix.data.model.salepagegroup.SalePageGroup;
import com.torlanix.data.model.salepagev2info.PointsPayPairs;
import com.torlanix.data.model.salepagev2info.PromotionPrice;
import com.torlanix.product.ProductItem;
import com.torlanix.product.data.SalePageReviewPreview;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import sale.page.info.PromotionInfo;

/**
 * Product Detail Model Item
 */
public final class ProductDetailInfo implements ProductItem {

	// Submodels relations
	@Nullable
	public RegularOrderProvider regularOrderProvider;
	@NonNull
	public SalePageReviewPreview reviewPreview;
	@Nullable
	public ArrayList<SalePageImage> images;
	@Nullable
	public SalePageGroup group;
	public ArrayList<SalePageMajor> majors;
	@NonNull
	public List<PointsPayPairs> pointsPayPairs;
	@Nullable
	public List<DisplayTagGroup> displayTagGroups;
	@NonNull
	public List<SKUPropertySet> skuPropertySets;
	@NonNull
	public List<PromotionInfo> activityDetailList;
	@Nullable
	public List<PromotionPrice> promotionPrices;

	// Flags
	@NonNull
	public boolean available;
	@NonNull
	public int rating;
	public boolean preOrder;
	public boolean shippable;
	public boolean virtual;
	public boolean soldOut;
	public boolean limited;
	public boolean isHot;
	@Nullable
	public boolean isNew;
	@Nullable
	public boolean hasPromotion;
	@Nullable
	public boolean hasPoints;
	@NonNull
	public boolean visible;

	// Nullable
	@Nullable
	public String description;
	@Nullable
	public String shortDescription;
	@Nullable
	public String summary;
	@Nullable
	public String title;
	@Nullable
	public String type;
	/** The sale page's status, e.g. "NoStart" before selling begins. */
	@Nullable
	public String statusDef;
	@Nullable
	public List<String> tags;
	@Nullable
	public List<String> notices;

	// Numbers
	public int quantityLimit;
	public int salePageId;
	public int saleCount;
	public int stock;

	// Dates
	public TorlanixDate publishDate;
	public TorlanixDate expireDate;
	@Nullable
	public TorlanixDate endDate;
	@Nullable
	public TorlanixDate startDate;

	// Prices
	public BigDecimal discountPrice;
	public BigDecimal listPrice;
	public BigDecimal salePrice;
	public BigDecimal maxPrice;
	public BigDecimal minPrice;
	public BigDecimal weight;

	/**
	 * Builds a new list on every call, so changing the result does not touch the images field. A
	 * null images field gives an empty list, not null. Only entries whose Type equals "SalePage",
	 * ignoring case, are kept, in their original order: for types "SalePage", "Spec" and
	 * "salepage" the result holds the first and third image.
	 */
	@NonNull
	public ArrayList<SalePageImage> getSalePageImages() {
		if (images == null) {
			return new ArrayList<>();
		}
		// The local list shadows the field, which is why the loop has to read this.images.
		ArrayList<SalePageImage> images = new ArrayList<>();

		for (SalePageImage image : this.images) {
			// Calling equalsIgnoreCase on the constant means a null Type does not throw; such
			// images are just skipped.
			if ("SalePage".equalsIgnoreCase(image.Type)) {
				images.add(image);
			}
		}
		return images;
	}

	public ProductDetailInfo() {
		throw null;
	}

	public ProductDetailInfo(int i) {
	}
}
