/*
 * Combines a sale page info response with its real-time data and exposes the page's fields through
 * getters that mostly pass straight through to Data. The price and status getters use the
 * real-time value when it is non-null and fall back to the page's own value otherwise. A few
 * getters return "" or zero instead of null. A parcel carries both parts as JSON strings followed
 * by a flag marking the EMPTY sentinel. The Creator reads them back in that same order and returns
 * the shared EMPTY instance when the flag is set, so identity checks against EMPTY still hold
 * after a parcel round trip.
 */
package com.torlanix.data.model.salepagev2info;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.torlanix.data.model.displaytag.DisplayTagGroup;
import com.torlanix.data.model.gson.TorlanixDate;
import com.torlanix.data.model.salepage.SKUPropertySet;
import com.torlanix.data.model.salepage.SalePageGift;
import com.torlanix.data.model.salepage.SalePageImage;
import com.torlanix.data.model.salepage.SalePageMajor;
import com.torlanix.data.model.salepage.SalePageRealTimeData;
import com.torlanix.data.model.salepage.SalePageShippingType;
import com.torlanix.data.model.salepagegroup.SalePageGroup;

import java.math.BigDecimal;
import java.util.List;

import api2.GsonHolder;

/**
 * A sale page as the product screens use it: the sale page info with the prices and sale status
 * of the real-time data laid over it when that has them.
 */
public final class SalePageWrapper implements Parcelable {

    /**
     * No sale page (a failed request); callers compare against it by identity.
     */
    public static final SalePageWrapper EMPTY = new SalePageWrapper(new SalePageV2Info());

    /**
     * Never null: the parcel constructor substitutes a fresh SalePageV2Info when the JSON gives
     * nothing, so data() can be called without a null check.
     */
    @NonNull
    private final SalePageV2Info salePageInfo;

    /**
     * Falls back to SalePageRealTimeData.EMPTY when no real-time data is given, but its getData()
     * may still be null, so every overlay getter checks realTime() for null first.
     */
    @NonNull
    private final SalePageRealTimeData realTimeData;

    /**
     * Builds an empty page that is a different object from EMPTY, so a `== EMPTY` check on it is
     * false even though its contents match.
     */
    public SalePageWrapper() {
        this(new SalePageV2Info());
    }

    /**
     * Without real-time data, every price and status getter falls back to the values in Data.
     */
    public SalePageWrapper(@NonNull SalePageV2Info salePageInfo) {
        this(salePageInfo, SalePageRealTimeData.EMPTY);
    }

    public SalePageWrapper(@NonNull SalePageV2Info salePageInfo, @NonNull SalePageRealTimeData realTimeData) {
        this.salePageInfo = salePageInfo;
        this.realTimeData = realTimeData;
    }

    /**
     * The info and the real-time data travel as their JSON, the form the server sends them in.
     */
    private SalePageWrapper(Parcel in) {
        // The strings must be read in the order writeToParcel wrote them: info first, then
        // real-time data. Gson returns null for a null string, which the next two lines replace
        // with defaults.
        SalePageV2Info info = GsonHolder.gson.fromJson(in.readString(), SalePageV2Info.class);
        SalePageRealTimeData realTime = GsonHolder.gson.fromJson(in.readString(), SalePageRealTimeData.class);
        this.salePageInfo = info != null ? info : new SalePageV2Info();
        this.realTimeData = realTime != null ? realTime : SalePageRealTimeData.EMPTY;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(GsonHolder.gson.toJson(salePageInfo));
        dest.writeString(GsonHolder.gson.toJson(realTimeData));
        // The flag goes last. The Creator reads it only after the constructor has consumed both
        // strings, so moving this write would misalign the reads.
        dest.writeInt(this == EMPTY ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SalePageWrapper> CREATOR = new Creator<SalePageWrapper>() {
        @Override
        public SalePageWrapper createFromParcel(Parcel in) {
            SalePageWrapper wrapper = new SalePageWrapper(in);
            // The wrapper is always built so that the parcel position advances past both strings.
            // When the flag is 1 it is discarded in favour of the shared EMPTY, which keeps the
            // identity comparisons callers rely on.
            return in.readInt() == 1 ? EMPTY : wrapper;
        }

        @Override
        public SalePageWrapper[] newArray(int size) {
            return new SalePageWrapper[size];
        }
    };

    private Data data() {
        return salePageInfo.getData();
    }

    /**
     * May return null, which is why each overlay getter checks it before reading a field.
     */
    private SalePageRealTimeData.RealTimeData realTime() {
        return realTimeData.getData();
    }

    @NonNull
    public SalePageV2Info getSalePageInfo() {
        return salePageInfo;
    }

    @NonNull
    public SalePageRealTimeData getRealTimeData() {
        return realTimeData;
    }

    /**
     * The return code of the sale page info request, "" when there is none.
     */
    @NonNull
    public String getSalePageV2InfoReturnCode() {
        // A null code becomes "", so callers can compare it without a null check.
        String returnCode = salePageInfo.getReturnCode();
        return returnCode != null ? returnCode : "";
    }

    public int getSalePageId() {
        return data().getId();
    }

    public String getTitle() {
        return data().getTitle();
    }

    public int getShopId() {
        return data().getShopId();
    }

    public String getShopName() {
        return data().getShopName();
    }

    public int getShopCategoryId() {
        return data().getShopCategoryId();
    }

    public String getShopCategoryText() {
        return data().getShopCategoryText();
    }

    public String getShortDescription() {
        return data().getShortDescription();
    }

    public String getSubDescript() {
        return data().getSubDescript();
    }

    /**
     * The real-time price when there is one, else the page's own; 0 when neither is known.
     */
    @NonNull
    public BigDecimal getPrice() {
        // Each field falls back on its own. Real-time price 120 with page price 150 gives 120.
        // Real-time data without a price gives 150. If both are null the result is
        // BigDecimal.ZERO.
        SalePageRealTimeData.RealTimeData realTime = realTime();
        if (realTime != null && realTime.getPrice() != null) {
            return realTime.getPrice();
        }
        BigDecimal price = data().getPrice();
        return price != null ? price : BigDecimal.ZERO;
    }

    /**
     * Unlike getPrice, this and the other range getters below have no zero default and return
     * whatever Data holds, which may be null.
     */
    public BigDecimal getSuggestPrice() {
        SalePageRealTimeData.RealTimeData realTime = realTime();
        if (realTime != null && realTime.getSuggestPrice() != null) {
            return realTime.getSuggestPrice();
        }
        return data().getSuggestPrice();
    }

    public BigDecimal getMinPrice() {
        SalePageRealTimeData.RealTimeData realTime = realTime();
        if (realTime != null && realTime.getMinPrice() != null) {
            return realTime.getMinPrice();
        }
        return data().getMinPrice();
    }

    public BigDecimal getMaxPrice() {
        SalePageRealTimeData.RealTimeData realTime = realTime();
        if (realTime != null && realTime.getMaxPrice() != null) {
            return realTime.getMaxPrice();
        }
        return data().getMaxPrice();
    }

    public BigDecimal getMinSuggestPrice() {
        SalePageRealTimeData.RealTimeData realTime = realTime();
        if (realTime != null && realTime.getMinSuggestPrice() != null) {
            return realTime.getMinSuggestPrice();
        }
        return data().getMinSuggestPrice();
    }

    public BigDecimal getMaxSuggestPrice() {
        SalePageRealTimeData.RealTimeData realTime = realTime();
        if (realTime != null && realTime.getMaxSuggestPrice() != null) {
            return realTime.getMaxSuggestPrice();
        }
        return data().getMaxSuggestPrice();
    }

    /**
     * A ProductSaleStatus name (e.g. "Normal", "SoldOut"), the real-time one first; "" when
     * neither is known.
     */
    @NonNull
    public String getStatusDef() {
        // Real-time data whose status is null falls through to the page's status, so a stale page
        // status can show when the real-time data lacks this field.
        SalePageRealTimeData.RealTimeData realTime = realTime();
        if (realTime != null && realTime.getStatusDef() != null) {
            return realTime.getStatusDef();
        }
        String statusDef = data().getStatusDef();
        return statusDef != null ? statusDef : "";
    }

    public boolean hasSKU() {
        return data().isHasSKU();
    }

    @NonNull
    public List<SKUPropertySet> getSKUPropertySetList() {
        return data().getsKUPropertySetList();
    }

    @NonNull
    public List<SalePageImage> getImageList() {
        return data().getImageList();
    }

    @NonNull
    public List<SalePageImage> getMainImageList() {
        return data().getMainImageList();
    }

    /**
     * The first main image's URL, "" when the page has none.
     */
    @NonNull
    public String getPicURL() {
        List<SalePageImage> mainImages = getMainImageList();
        // The empty check comes before get(0) so a page without main images does not throw; a
        // first image with a null URL also gives "".
        if (mainImages.isEmpty() || mainImages.get(0).PicUrl == null) {
            return "";
        }
        return mainImages.get(0).PicUrl;
    }

    @NonNull
    public List<SalePageMajor> getMajorList() {
        return data().getMajorList();
    }

    @NonNull
    public List<SalePageGift> getGifts() {
        return data().getSalePageGiftList();
    }

    @NonNull
    public List<String> getPayProfileTypeDefList() {
        return data().getPayProfileTypeDefList();
    }

    @NonNull
    public List<PayProfileType> getPayProfileTypeList() {
        return data().getPayProfileTypeList();
    }

    @NonNull
    public List<SalePageShippingType> getShippingTypeList() {
        return data().getShippingTypeList();
    }

    @NonNull
    public List<Data.Installment> getInstallmentList() {
        return data().getInstallmentList();
    }

    @NonNull
    public List<Data.PointsPayPair> getPointsPayPairs() {
        return data().getPointsPayPairsList();
    }

    public List<PromotionPrice> getPromotionPriceList() {
        return data().getPromotionPriceList();
    }

    @NonNull
    public List<Promotion> getPromotions() {
        return data().getPromotions();
    }

    public List<Data.ECoupon> geteCoupons() {
        return data().geteCoupons();
    }

    public String getSoldOutActionType() {
        return data().getSoldOutActionType();
    }

    public TorlanixDate getSellingStartDateTime() {
        return data().getSellingStartDateTime();
    }

    public String getSalePageKindDef() {
        return data().getSalePageKindDef();
    }

    /**
     * The code or id the page was requested with (Data.hiddenCodeOrSalePageId).
     */
    public String getHiddenCode() {
        return data().getHiddenCodeOrSalePageId();
    }

    public boolean isHiddenSalePage() {
        // SalePageKindDef.from treats null or unrecognised text as Normal, so a page with a
        // missing kind counts as not hidden. The match ignores case, so "hidden" also counts.
        return SalePageKindDef.from(data().getSalePageKindDef()) == SalePageKindDef.Hidden;
    }

    public boolean isShareToBuy() {
        return data().isShareToBuy();
    }

    public boolean isSelraRel() {
        return data().isSelraRel();
    }

    public boolean isShowStockQty() {
        return data().isShowStockQty();
    }

    public boolean isPurchaseExtra() {
        return data().isPurchaseExtra();
    }

    public String getFreeShippingTag() {
        return data().getFreeShippingTag();
    }

    public boolean getCanOverseaShipping() {
        return data().getCanOverseaShipping();
    }

    public String getServiceType() {
        return data().getServiceType();
    }

    public boolean isRestricted() {
        return data().isRestricted();
    }

    public boolean isAPPOnlyPromotion() {
        return data().isAPPOnlyPromotion();
    }

    /**
     * Sale pages that offer points-plus-money prices.
     */
    public boolean isPointsPayProduct() {
        // Depends on getPointsPayPairs being non-null, as its annotation states; an empty list
        // means the page has no points-plus-money prices.
        return !getPointsPayPairs().isEmpty();
    }

    public boolean isShowTradesOrderList() {
        return data().isShowTradesOrderList();
    }

    public String getTradesOrderListUri() {
        return data().getTradesOrderListUri();
    }

    public boolean isDisplayExcludeCyteRoDiscount() {
        return data().isDisplayExcludeCyteRoDiscount();
    }

    public boolean isShowSoldQty() {
        return data().isShowSoldQty();
    }

    public int getSoldQty() {
        return data().getSoldQty();
    }

    public String getFirstScreenLeadingYoutubeURL() {
        return data().getFirstScreenLeadingYoutubeURL();
    }

    public String getFirstScreenTailingYoutubeURL() {
        return data().getFirstScreenTailingYoutubeURL();
    }

    public BigDecimal getPurchaseExtraAmountThreshold() {
        return data().getPurchaseExtraAmountThreshold();
    }

    public boolean isEnableBookingPickupDate() {
        return data().isEnableBookingPickupDate();
    }

    public int getPrepareDays() {
        return data().getPrepareDays();
    }

    public TorlanixDate getAvailablePickupStartDateTime() {
        return data().getAvailablePickupStartDateTime();
    }

    public TorlanixDate getAvailablePickupEndDateTime() {
        return data().getAvailablePickupEndDateTime();
    }

    public int getLocationId() {
        return data().getLocationId();
    }

    @NonNull
    public List<DisplayTagGroup> getDisplayTagGroups() {
        return data().getDisplayTagGroups();
    }

    public TorlanixDate getListingStartDateTime() {
        return data().getListingStartDateTime();
    }

    public boolean isShowSellingStartDateTime() {
        return data().isShowSellingStartDateTime();
    }

    public boolean enableIsComingSoon() {
        return data().isEnableIsComingSoon();
    }

    public SalePageGroup getSalePageGroup() {
        return data().getSalePageGroup();
    }

    /**
     * Virtual or physical, from the first major item; null when unknown.
     */
    public ProductTypeDef getProductType() {
        List<SalePageMajor> majorList = getMajorList();
        // Only the first major item decides. An empty list returns null without calling
        // ProductTypeDef.from.
        return majorList.isEmpty() ? null : ProductTypeDef.from(majorList.get(0).ProductTypeDef);
    }
}
