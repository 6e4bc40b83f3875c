/*
 * Gson model of the v2 sale page info: keys are read through @SerializedName into private fields
 * that getters and setters expose. Gson builds it through the no-argument constructor, so a key
 * missing from the JSON leaves the Java default: false for booleans, 0 for ints, and null for
 * strings, prices, dates, lists and the group. List getters other than getMainImageList return the
 * stored list itself when one is set, and a new empty ArrayList otherwise. The nested
 * PointsPayPair, Installment and ECoupon types are read the same way, and their full constructors
 * let code build them without JSON.
 */
package com.torlanix.data.model.salepagev2info;

import com.google.gson.annotations.SerializedName;
import com.torlanix.data.model.cytero.CyteRoDetail;
import com.torlanix.data.model.displaytag.DisplayTagGroup;
import com.torlanix.data.model.gson.TorlanixDate;
import com.torlanix.data.model.salepage.SKUPropertySet;
import com.torlanix.data.model.salepage.SalePageGift;
import com.torlanix.data.model.salepage.SalePageImage;
import com.torlanix.data.model.salepage.SalePageMajor;
import com.torlanix.data.model.salepage.SalePageShippingType;
import com.torlanix.data.model.salepagegroup.SalePageGroup;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The sale page info (v2): identity, shop and category, prices, images, SKUs, shipping and payment
 * ways, gifts, coupons and promotions of one sale page. Lists are never null through the getters.
 * SalePageRepo also builds it from the GraphQL sale page model (see DataFactory).
 */
public class Data {

    /**
     * Main product images carry this image type; the other images belong to SKUs.
     */
    public static final String SALE_PAGE_IMAGE_TYPE = "SalePage";

    /**
     * Identity, shop and text fields are stored as sent. The ints read 0 and the strings read null
     * when their keys are absent.
     */
    @SerializedName("Id")
    private int id;

    @SerializedName("ShopId")
    private int shopId;

    @SerializedName("ShopName")
    private String shopName;

    @SerializedName("ShopCategoryId")
    private int shopCategoryId;

    @SerializedName("ShopCategoryText")
    private String shopCategoryText;

    @SerializedName("Title")
    private String title;

    @SerializedName("ShortDescription")
    private String shortDescription;

    @SerializedName("SubDescript")
    private String subDescript;

    /**
     * Prices are BigDecimal, so amounts keep their exact decimal digits. Each is null rather than
     * zero when its key is absent, so callers check before comparing or formatting them.
     */
    @SerializedName("SuggestPrice")
    private BigDecimal suggestPrice;

    @SerializedName("Price")
    private BigDecimal price;

    /**
     * The Min and Max values come from their own keys. Nothing here derives them from Price or
     * SuggestPrice, so a page may carry a Price with null Min and Max.
     */
    @SerializedName("MinSuggestPrice")
    private BigDecimal minSuggestPrice;

    @SerializedName("MinPrice")
    private BigDecimal minPrice;

    @SerializedName("MaxSuggestPrice")
    private BigDecimal maxSuggestPrice;

    @SerializedName("MaxPrice")
    private BigDecimal maxPrice;

    /**
     * Dates stay null when their keys are missing; no default TorlanixDate is created.
     */
    @SerializedName("SellingStartDateTime")
    private TorlanixDate sellingStartDateTime;

    @SerializedName("ListingStartDateTime")
    private TorlanixDate listingStartDateTime;

    /**
     * All images of the page in one list. getImageList hands it out whole, and getMainImageList
     * copies out the ones of the main type.
     */
    @SerializedName("ImageList")
    private List<SalePageImage> imageList;

    @SerializedName("HasSKU")
    private boolean hasSKU;

    @SerializedName("StatusDef")
    private String statusDef;

    /**
     * The Java name starts with a lower-case s while the JSON key is SKUPropertySetList. The
     * annotation, not the field name, decides parsing, so renaming the field keeps parsing intact
     * but changing the key string breaks it.
     */
    @SerializedName("SKUPropertySetList")
    private List<SKUPropertySet> sKUPropertySetList;

    /**
     * Read as PointsPayPair objects; a missing key gives an empty list through
     * getPointsPayPairsList.
     */
    @SerializedName("PointsPayPairsList")
    private List<PointsPayPair> pointsPayPairsList;

    @SerializedName("IsShareToBuy")
    private boolean isShareToBuy;

    @SerializedName("MajorList")
    private List<SalePageMajor> majorList;

    @SerializedName("SalePageGiftList")
    private List<SalePageGift> salePageGiftList;

    /**
     * PayProfileTypeDefList and PayProfileTypeList are two separate keys, one of plain strings and
     * one of PayProfileType objects. Neither is filled from the other here, so they can disagree
     * if the server sends them so.
     */
    @SerializedName("PayProfileTypeDefList")
    private List<String> payProfileTypeDefList;

    @SerializedName("PayProfileTypeList")
    private List<PayProfileType> payProfileTypeList;

    @SerializedName("ShippingTypeList")
    private List<SalePageShippingType> shippingTypeList;

    @SerializedName("InstallmentList")
    private List<Installment> installmentList;

    @SerializedName("IsShowSoldQty")
    private boolean isShowSoldQty;

    /**
     * Read whatever IsShowSoldQty says. The flag is a separate key, and nothing in this class
     * hides the count when the flag is false.
     */
    @SerializedName("SoldQty")
    private int soldQty;

    @SerializedName("IsShowStockQty")
    private boolean isShowStockQty;

    @SerializedName("IsPurchaseExtra")
    private boolean isPurchaseExtra;

    /**
     * Null when absent, even if IsPurchaseExtra is true; the two keys are not checked against each
     * other.
     */
    @SerializedName("PurchaseExtraAmountThreshold")
    private BigDecimal purchaseExtraAmountThreshold;

    @SerializedName("SalePageKindDef")
    private String salePageKindDef;

    @SerializedName("IsAPPOnlyPromotion")
    private boolean isAPPOnlyPromotion;

    /**
     * The getter and setter of this field are named geteCoupons and seteCoupons, after the field
     * name rather than the ECoupons key.
     */
    @SerializedName("ECoupons")
    private List<ECoupon> eCoupons;

    @SerializedName("Promotions")
    private List<Promotion> promotions;

    @SerializedName("SoldOutActionType")
    private String soldOutActionType;

    /**
     * IsComingSoon and EnableIsComingSoon are separate keys. This class keeps both as sent and
     * decides nothing from them.
     */
    @SerializedName("IsComingSoon")
    private boolean isComingSoon;

    @SerializedName("IsRestricted")
    private boolean isRestricted;

    @SerializedName("IsShowSellingStartDateTime")
    private boolean isShowSellingStartDateTime;

    @SerializedName("EnableIsComingSoon")
    private boolean enableIsComingSoon;

    @SerializedName("IsSelraRel")
    private boolean isSelraRel;

    @SerializedName("HiddenCodeOrSalePageId")
    private String hiddenCodeOrSalePageId;

    /**
     * PromotionPrice here is a type of this package, not the PricePromotionResponse that
     * SalePageShort and CmsSalePage use for the same PromotionPriceList key.
     */
    @SerializedName("PromotionPriceList")
    private List<PromotionPrice> promotionPriceList;

    /** Text of the best free-shipping tag of the page; null when the page has none. */
    @SerializedName("FreeShippingTag")
    private String freeShippingTag;

    @SerializedName("CanOverseaShipping")
    private boolean canOverseaShipping;

    @SerializedName("ServiceType")
    private String serviceType;

    @SerializedName("IsShowTradesOrderList")
    private boolean isShowTradesOrderList;

    /** Path of the page's trades order list, e.g. "/V2/TradesOrder/List"; the host is added by the app. */
    @SerializedName("TradesOrderListUri")
    private String tradesOrderListUri;

    @SerializedName("IsDisplayExcludeCyteRoDiscount")
    private boolean isDisplayExcludeCyteRoDiscount;

    /** YouTube link shown before the first screen's images, or null. */
    @SerializedName("FirstScreenLeadingYoutubeURL")
    private String firstScreenLeadingYoutubeURL;

    /** YouTube link shown after the first screen's images, or null. */
    @SerializedName("FirstScreenTailingYoutubeURL")
    private String firstScreenTailingYoutubeURL;

    /**
     * Booking pickup fields are stored as sent. Nothing here checks that the start date comes
     * before the end date or that PrepareDays is positive; a missing PrepareDays reads 0.
     */
    @SerializedName("IsEnableBookingPickupDate")
    private boolean isEnableBookingPickupDate;

    @SerializedName("PrepareDays")
    private int prepareDays;

    @SerializedName("AvailablePickupStartDateTime")
    private TorlanixDate availablePickupStartDateTime;

    @SerializedName("AvailablePickupEndDateTime")
    private TorlanixDate availablePickupEndDateTime;

    @SerializedName("LocationId")
    private int locationId;

    /**
     * The key is DisplayTags, though the field and its accessors are named displayTagGroups.
     */
    @SerializedName("DisplayTags")
    private List<DisplayTagGroup> displayTagGroups;

    @SerializedName("SalePageGroup")
    private SalePageGroup salePageGroup;

    /**
     * Gson builds instances through this constructor. Every field starts at its Java default until
     * reflection or a setter fills it.
     */
    public Data() {
    }

    /**
     * One way of paying part of the price with points: [pairsPoints] points plus [pairsPrice].
     */
    public static final class PointsPayPair {
        @SerializedName("PointsPayId")
        private int pointsPayId;

        /**
         * An int, so a missing key reads 0 points rather than null.
         */
        @SerializedName("PairsPoints")
        private int pairsPoints;

        @SerializedName("PairsPrice")
        private BigDecimal pairsPrice;

        public PointsPayPair() {
        }

        /**
         * Builds a pair without JSON. There are no setters, so after construction these three
         * values change only through Gson reflection.
         */
        public PointsPayPair(int pointsPayId, int pairsPoints, BigDecimal pairsPrice) {
            this.pointsPayId = pointsPayId;
            this.pairsPoints = pairsPoints;
            this.pairsPrice = pairsPrice;
        }

        public int getPointsPayId() {
            return pointsPayId;
        }

        public int getPairsPoints() {
            return pairsPoints;
        }

        /**
         * Null when the PairsPrice key was missing; unlike pairsPoints, it has no zero default.
         */
        public BigDecimal getPairsPrice() {
            return pairsPrice;
        }
    }

    /**
     * A credit card installment offer: its name, the banks that give it and whether it carries
     * interest.
     */
    public static final class Installment {
        @SerializedName("DisplayName")
        private String displayName;

        /**
         * May be null when read; getBankList never returns null.
         */
        @SerializedName("BankList")
        private List<String> bankList;

        @SerializedName("HasInterest")
        private boolean hasInterest;

        public Installment() {
        }

        /**
         * Stores bankList as given, including null, which getBankList then turns into an empty
         * list.
         */
        public Installment(String displayName, List<String> bankList, boolean hasInterest) {
            this.displayName = displayName;
            this.bankList = bankList;
            this.hasInterest = hasInterest;
        }

        public String getDisplayName() {
            return displayName;
        }

        /**
         * When bankList is null, each call returns a new empty list, so items added to it are
         * lost. Otherwise the stored list itself is returned, and changes to it stick.
         */
        public List<String> getBankList() {
            return bankList != null ? bankList : new ArrayList<>();
        }

        public boolean isHasInterest() {
            return hasInterest;
        }
    }

    /**
     * A group of coupons that can be used on the sale page.
     */
    public static final class ECoupon {
        /**
         * Public and unguarded: unlike the outer lists, it stays null when the key is absent, so
         * readers must check it.
         */
        @SerializedName("CyteRoList")
        public List<CyteRoDetail> CyteRoList;

        public ECoupon() {
        }

        public ECoupon(List<CyteRoDetail> cyteRoList) {
            this.CyteRoList = cyteRoList;
        }
    }

    /**
     * Returns the given list itself when it is non-null, so getImageList().add(x) on a set list
     * changes the stored images. When the list is null, each call returns a new ArrayList, so the
     * same add is dropped and the field stays null.
     */
    private static <T> List<T> orEmpty(List<T> list) {
        return list != null ? list : new ArrayList<>();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public int getShopCategoryId() {
        return shopCategoryId;
    }

    public void setShopCategoryId(int shopCategoryId) {
        this.shopCategoryId = shopCategoryId;
    }

    public String getShopCategoryText() {
        return shopCategoryText;
    }

    public void setShopCategoryText(String shopCategoryText) {
        this.shopCategoryText = shopCategoryText;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public String getSubDescript() {
        return subDescript;
    }

    public void setSubDescript(String subDescript) {
        this.subDescript = subDescript;
    }

    public BigDecimal getSuggestPrice() {
        return suggestPrice;
    }

    public void setSuggestPrice(BigDecimal suggestPrice) {
        this.suggestPrice = suggestPrice;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public BigDecimal getMinSuggestPrice() {
        return minSuggestPrice;
    }

    public void setMinSuggestPrice(BigDecimal minSuggestPrice) {
        this.minSuggestPrice = minSuggestPrice;
    }

    public BigDecimal getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(BigDecimal minPrice) {
        this.minPrice = minPrice;
    }

    public BigDecimal getMaxSuggestPrice() {
        return maxSuggestPrice;
    }

    public void setMaxSuggestPrice(BigDecimal maxSuggestPrice) {
        this.maxSuggestPrice = maxSuggestPrice;
    }

    public BigDecimal getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(BigDecimal maxPrice) {
        this.maxPrice = maxPrice;
    }

    public TorlanixDate getSellingStartDateTime() {
        return sellingStartDateTime;
    }

    public void setSellingStartDateTime(TorlanixDate sellingStartDateTime) {
        this.sellingStartDateTime = sellingStartDateTime;
    }

    public TorlanixDate getListingStartDateTime() {
        return listingStartDateTime;
    }

    public void setListingStartDateTime(TorlanixDate listingStartDateTime) {
        this.listingStartDateTime = listingStartDateTime;
    }

    public List<SalePageImage> getImageList() {
        return orEmpty(imageList);
    }

    /**
     * Stores the reference as given. Passing null makes getImageList and getMainImageList return
     * empty lists.
     */
    public void setImageList(List<SalePageImage> imageList) {
        this.imageList = imageList;
    }

    /**
     * The main product images: those of type "SalePage" (ignoring case), in their order.
     */
    public List<SalePageImage> getMainImageList() {
        // Builds a new list on each call, so editing the result never touches imageList.
        List<SalePageImage> mainImages = new ArrayList<>();
        for (SalePageImage image : getImageList()) {
            // The constant comes first, so an image whose Type is null is skipped instead of
            // throwing. For example, Type "salepage" is kept and "SKU" is dropped.
            if (SALE_PAGE_IMAGE_TYPE.equalsIgnoreCase(image.Type)) {
                mainImages.add(image);
            }
        }
        return mainImages;
    }

    public boolean isHasSKU() {
        return hasSKU;
    }

    public void setHasSKU(boolean hasSKU) {
        this.hasSKU = hasSKU;
    }

    public String getStatusDef() {
        return statusDef;
    }

    public void setStatusDef(String statusDef) {
        this.statusDef = statusDef;
    }

    /**
     * The getter keeps the field's lower-case s prefix, so callers must use this exact spelling.
     */
    public List<SKUPropertySet> getsKUPropertySetList() {
        return orEmpty(sKUPropertySetList);
    }

    public void setsKUPropertySetList(List<SKUPropertySet> sKUPropertySetList) {
        this.sKUPropertySetList = sKUPropertySetList;
    }

    public List<PointsPayPair> getPointsPayPairsList() {
        return orEmpty(pointsPayPairsList);
    }

    public void setPointsPayPairsList(List<PointsPayPair> pointsPayPairsList) {
        this.pointsPayPairsList = pointsPayPairsList;
    }

    public boolean isShareToBuy() {
        return isShareToBuy;
    }

    public void setShareToBuy(boolean shareToBuy) {
        isShareToBuy = shareToBuy;
    }

    public List<SalePageMajor> getMajorList() {
        return orEmpty(majorList);
    }

    public void setMajorList(List<SalePageMajor> majorList) {
        this.majorList = majorList;
    }

    public List<SalePageGift> getSalePageGiftList() {
        return orEmpty(salePageGiftList);
    }

    public void setSalePageGiftList(List<SalePageGift> salePageGiftList) {
        this.salePageGiftList = salePageGiftList;
    }

    public List<String> getPayProfileTypeDefList() {
        return orEmpty(payProfileTypeDefList);
    }

    public void setPayProfileTypeDefList(List<String> payProfileTypeDefList) {
        this.payProfileTypeDefList = payProfileTypeDefList;
    }

    public List<PayProfileType> getPayProfileTypeList() {
        return orEmpty(payProfileTypeList);
    }

    public void setPayProfileTypeList(List<PayProfileType> payProfileTypeList) {
        this.payProfileTypeList = payProfileTypeList;
    }

    public List<SalePageShippingType> getShippingTypeList() {
        return orEmpty(shippingTypeList);
    }

    public void setShippingTypeList(List<SalePageShippingType> shippingTypeList) {
        this.shippingTypeList = shippingTypeList;
    }

    public List<Installment> getInstallmentList() {
        return orEmpty(installmentList);
    }

    public void setInstallmentList(List<Installment> installmentList) {
        this.installmentList = installmentList;
    }

    public boolean isShowSoldQty() {
        return isShowSoldQty;
    }

    public void setShowSoldQty(boolean showSoldQty) {
        isShowSoldQty = showSoldQty;
    }

    public int getSoldQty() {
        return soldQty;
    }

    public void setSoldQty(int soldQty) {
        this.soldQty = soldQty;
    }

    public boolean isShowStockQty() {
        return isShowStockQty;
    }

    public void setShowStockQty(boolean showStockQty) {
        isShowStockQty = showStockQty;
    }

    public boolean isPurchaseExtra() {
        return isPurchaseExtra;
    }

    public String getFreeShippingTag() {
        return freeShippingTag;
    }

    /**
     * Uses the get prefix rather than is, unlike the other boolean getters of this class.
     */
    public boolean getCanOverseaShipping() {
        return canOverseaShipping;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setFreeShippingTag(String freeShippingTag) {
        this.freeShippingTag = freeShippingTag;
    }

    public void setCanOverseaShipping(boolean canOverseaShipping) {
        this.canOverseaShipping = canOverseaShipping;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    /**
     * Sets only the flag; the threshold changes on its own through
     * setPurchaseExtraAmountThreshold.
     */
    public void setPurchaseExtra(boolean purchaseExtra) {
        isPurchaseExtra = purchaseExtra;
    }

    public BigDecimal getPurchaseExtraAmountThreshold() {
        return purchaseExtraAmountThreshold;
    }

    public void setPurchaseExtraAmountThreshold(BigDecimal purchaseExtraAmountThreshold) {
        this.purchaseExtraAmountThreshold = purchaseExtraAmountThreshold;
    }

    public String getSalePageKindDef() {
        return salePageKindDef;
    }

    public void setSalePageKindDef(String salePageKindDef) {
        this.salePageKindDef = salePageKindDef;
    }

    public boolean isAPPOnlyPromotion() {
        return isAPPOnlyPromotion;
    }

    public void setAPPOnlyPromotion(boolean appOnlyPromotion) {
        isAPPOnlyPromotion = appOnlyPromotion;
    }

    public List<ECoupon> geteCoupons() {
        return orEmpty(eCoupons);
    }

    public void seteCoupons(List<ECoupon> eCoupons) {
        this.eCoupons = eCoupons;
    }

    public List<Promotion> getPromotions() {
        return orEmpty(promotions);
    }

    public void setPromotions(List<Promotion> promotions) {
        this.promotions = promotions;
    }

    public String getSoldOutActionType() {
        return soldOutActionType;
    }

    public void setSoldOutActionType(String soldOutActionType) {
        this.soldOutActionType = soldOutActionType;
    }

    public boolean isComingSoon() {
        return isComingSoon;
    }

    public void setComingSoon(boolean comingSoon) {
        isComingSoon = comingSoon;
    }

    public boolean isRestricted() {
        return isRestricted;
    }

    public void setRestricted(boolean restricted) {
        isRestricted = restricted;
    }

    public boolean isShowSellingStartDateTime() {
        return isShowSellingStartDateTime;
    }

    public void setShowSellingStartDateTime(boolean showSellingStartDateTime) {
        isShowSellingStartDateTime = showSellingStartDateTime;
    }

    public boolean isEnableIsComingSoon() {
        return enableIsComingSoon;
    }

    public void setEnableIsComingSoon(boolean enableIsComingSoon) {
        this.enableIsComingSoon = enableIsComingSoon;
    }

    public boolean isSelraRel() {
        return isSelraRel;
    }

    public void setSelraRel(boolean selraRel) {
        isSelraRel = selraRel;
    }

    public String getHiddenCodeOrSalePageId() {
        return hiddenCodeOrSalePageId;
    }

    public void setHiddenCodeOrSalePageId(String hiddenCodeOrSalePageId) {
        this.hiddenCodeOrSalePageId = hiddenCodeOrSalePageId;
    }

    public List<PromotionPrice> getPromotionPriceList() {
        return orEmpty(promotionPriceList);
    }

    public void setPromotionPriceList(List<PromotionPrice> promotionPriceList) {
        this.promotionPriceList = promotionPriceList;
    }

    public boolean isShowTradesOrderList() {
        return isShowTradesOrderList;
    }

    public void setShowTradesOrderList(boolean showTradesOrderList) {
        isShowTradesOrderList = showTradesOrderList;
    }

    public String getTradesOrderListUri() {
        return tradesOrderListUri;
    }

    public void setTradesOrderListUri(String tradesOrderListUri) {
        this.tradesOrderListUri = tradesOrderListUri;
    }

    public boolean isDisplayExcludeCyteRoDiscount() {
        return isDisplayExcludeCyteRoDiscount;
    }

    public void setDisplayExcludeCyteRoDiscount(boolean displayExcludeCyteRoDiscount) {
        isDisplayExcludeCyteRoDiscount = displayExcludeCyteRoDiscount;
    }

    public String getFirstScreenLeadingYoutubeURL() {
        return firstScreenLeadingYoutubeURL;
    }

    public void setFirstScreenLeadingYoutubeURL(String firstScreenLeadingYoutubeURL) {
        this.firstScreenLeadingYoutubeURL = firstScreenLeadingYoutubeURL;
    }

    public String getFirstScreenTailingYoutubeURL() {
        return firstScreenTailingYoutubeURL;
    }

    public void setFirstScreenTailingYoutubeURL(String firstScreenTailingYoutubeURL) {
        this.firstScreenTailingYoutubeURL = firstScreenTailingYoutubeURL;
    }

    public boolean isEnableBookingPickupDate() {
        return isEnableBookingPickupDate;
    }

    public void setEnableBookingPickupDate(boolean enableBookingPickupDate) {
        isEnableBookingPickupDate = enableBookingPickupDate;
    }

    public int getPrepareDays() {
        return prepareDays;
    }

    public void setPrepareDays(int prepareDays) {
        this.prepareDays = prepareDays;
    }

    public TorlanixDate getAvailablePickupStartDateTime() {
        return availablePickupStartDateTime;
    }

    public void setAvailablePickupStartDateTime(TorlanixDate availablePickupStartDateTime) {
        this.availablePickupStartDateTime = availablePickupStartDateTime;
    }

    public TorlanixDate getAvailablePickupEndDateTime() {
        return availablePickupEndDateTime;
    }

    public void setAvailablePickupEndDateTime(TorlanixDate availablePickupEndDateTime) {
        this.availablePickupEndDateTime = availablePickupEndDateTime;
    }

    public int getLocationId() {
        return locationId;
    }

    public void setLocationId(int locationId) {
        this.locationId = locationId;
    }

    /**
     * Same null handling as orEmpty, written inline: the stored list, or a new empty one on each
     * call.
     */
    public List<DisplayTagGroup> getDisplayTagGroups() {
        return displayTagGroups != null ? displayTagGroups : new ArrayList<>();
    }

    public void setDisplayTagGroups(List<DisplayTagGroup> displayTagGroups) {
        this.displayTagGroups = displayTagGroups;
    }

    /**
     * Unlike the list getters, this may return null, so callers check it before reading the group.
     */
    public SalePageGroup getSalePageGroup() {
        return salePageGroup;
    }

    public void setSalePageGroup(SalePageGroup salePageGroup) {
        this.salePageGroup = salePageGroup;
    }
}
