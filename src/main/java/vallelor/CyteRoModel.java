/*
 * Holds one coupon's data as an IECoupon and answers questions about its type and state. A
 * CyteRoModelBuilder collects values in public fields, starting from zero prices and an empty
 * excluded-product list, and build passes the builder to the constructor. The constructor first
 * gives the mutable flags a starting value and then overwrites them from the builder. The type
 * checks compare discountTypeDef with fixed names, ignoring case. The code checks ask
 * CouponStatusHelper about both code and alternateCode, so either code alone can make such a check
 * true.
 */
package vallelor;

import androidx.annotation.Nullable;

import com.torlanix.data.model.cytero.CyteRoMemberCyteRoStatusList;
import com.torlanix.data.model.cytero.IECoupon;
import com.torlanix.data.model.cytero.v2.CouponMemberTier;
import com.torlanix.data.model.gson.TorlanixDate;
import com.torlanix.data.model.newo2o.LocationListDataList;
import com.torlanix.module.coupon.service.CouponStatusHelper;

import barcode.CouponVerifyType;

import promotion2.PromotionType;

import io.reactivex.annotations.NonNull;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;

/**
 * Coupon model built only from an CyteRoModelBuilder; most fields are final, but the flags for
 * online, offline, listing and download state and the pricing extras stay mutable.
 */
public final class CyteRoModel implements IECoupon {
    public final String alternateCode;
    public final String brandName;
    @Nullable
    public final String description;
    public final String discountTypeDef;
    public final String ownerName;
    @Nullable
    public final String thumbnailUrl;
    public final String title;
    public final double discountPercent;
    public final String subtitle;
    public final String storeGroup;
    public final boolean isExchangeLocation;
    public final int stock;
    /**
     * Mutable, like isOffline, so callers can change the channel after build; isOfflineCustom
     * reads both flags.
     */
    public boolean isOnline;
    public final String imageUrl;
    @Nullable
    public LocationListDataList locationList;
    public boolean isOffline;
    public final boolean isAvailableInStore;
    public final TorlanixDate startDate;
    public final TorlanixDate endDate;
    public final CyteRoStatus scalarFields;
    public final CouponStatusHelper.ExchangeChannelType couponState;
    public final String couponId;
    public final String code;
    public final long totalCount;
    public final long createdAt;
    public final BigDecimal discountPrice;
    public final int type;
    /**
     * Copied from the builder's hasNormalCoupon and returned by both isHasNormalCoupon() and
     * getHasNormalCoupon().
     */
    public boolean isHasNormalCoupon;
    public TorlanixDate collectStart;
    public TorlanixDate collectEnd;
    @Nullable
    public final String barcode;
    @Nullable
    public final String bannerUrl;
    public final String pageUrl;
    public boolean isPreLoad;
    public boolean isExchangable;
    public final BigDecimal minSpend;
    public final Integer weight;
    public final boolean isFreeShipping;
    public final int sortOrder;
    /**
     * Takes the builder's quota, which starts at 0.
     */
    public int amount;
    public final BigDecimal maxDiscountLimit;
    public final String typeLabel;
    public final CouponVerifyType scheduleRule;
    public final List<CouponMemberTier> memberTierLevels;
    @Nullable
    public final Integer exchangeLocationId;
    public boolean isHidden;
    public final int maxUsePerUser;
    @Nullable
    public final Long extraId;
    /**
     * Boxed from the builder's primitive long, so a freshly built model never holds null here.
     */
    public Long pointCost;
    public final double ratio;
    public boolean isShowInList;
    public boolean isDownloadable;
    public String remark;
    /**
     * With a default builder this is an immutable empty list, so adding to it throws
     * UnsupportedOperationException.
     */
    @NonNull
    public final List<String> excludedProductIds;
    static {
        new CyteRoModelBuilder().build();
    }
    /**
     * Compares ignoring case, and a null discountTypeDef yields false; for example "ByPrice"
     * yields true.
     */
    public final boolean isPercentOrPriceType() {
        return "bypercent".equalsIgnoreCase(this.discountTypeDef) || "byprice".equalsIgnoreCase(this.discountTypeDef);
    }
    /**
     * alternateCode takes precedence over code. Only the coupon's side is lowercased, so the check
     * passes only when getTypeDef() returns a lowercase form; for example, "CODE" matches a
     * typeDef of "code".
     */
    public final boolean isCodeType() {
        String codeType = (this.alternateCode == null) ? this.code : this.alternateCode;
        CyteRoMemberCyteRoStatusList statusList = CouponStatusHelper.emptyCollectStatus;
        return codeType
                .toLowerCase()
                .equals(PromotionType.CODE.getTypeDef());
    }
    /**
     * True when CouponStatusHelper reports either code or alternateCode as a point exchange.
     */
    public final boolean isDisabled() {
        return CouponStatusHelper.isPointExchange(this.code) || CouponStatusHelper.isPointExchange(this.alternateCode);
    }
    @Override
    public final boolean isHasNormalCoupon() {
        return this.isHasNormalCoupon;
    }
    /**
     * Returns the same value as isHasNormalCoupon(), but this getter is not one of the IECoupon
     * overrides.
     */
    public final boolean getHasNormalCoupon() {
        return this.isHasNormalCoupon;
    }
    /**
     * A null limit becomes BigDecimal.ZERO, so callers always get a number; the builder already
     * defaults this field to ZERO.
     */
    @Override
    public final BigDecimal getCyteRoMaxDiscountLimit() {
        return this.maxDiscountLimit == null ? BigDecimal.ZERO : this.maxDiscountLimit;
    }
    @Override
    public final BigDecimal getDiscountPrice() {
        return this.discountPrice;
    }
    @Override
    public final boolean isOnline() {
        return this.isOnline;
    }
    @Override
    public final boolean isOffline() {
        return this.isOffline;
    }
    @Override
    public final double getDiscountPercent() {
        return this.discountPercent;
    }
    @Override
    public final String getDiscountTypeDef() {
        return this.discountTypeDef;
    }
    @Override
    @Nullable
    public final Integer getExchangeLocationId() {
        return this.exchangeLocationId;
    }
    @Override
    public final boolean isExchangeLocation() {
        return this.isExchangeLocation;
    }
    /**
     * Both type checks match the exact name, ignoring case; a null discountTypeDef gives false.
     */
    public final boolean isCustomType() {
        return "custom".equalsIgnoreCase(this.discountTypeDef);
    }
    public final boolean isGiftType() {
        return "gift".equalsIgnoreCase(this.discountTypeDef);
    }
    /**
     * True if CouponStatusHelper counts either code or alternateCode as a first download.
     */
    public final boolean isNotUsable() {
        return CouponStatusHelper.isFirstDownload(this.code) || CouponStatusHelper.isFirstDownload(this.alternateCode);
    }
    /**
     * All four conditions must hold: custom type, not online, offline and exchangeable. A custom
     * coupon flagged both online and offline yields false.
     */
    public final boolean isOfflineCustom() {
        return this.isCustomType() && !this.isOnline && this.isOffline && this.isExchangable;
    }
    /**
     * The status values a coupon can carry; the model stores one of them in scalarFields.
     */
    public enum CyteRoStatus {
        USED,
        COLLECTED,
        EXCHANGED,
        AVAILABLE,
        FIRST_DOWNLOAD_NOT_QUALIFIED,
        FIRST_DOWNLOAD_DEVICE_COLLECTED,
        NO_MORE_COUPONS,
        BEFORE_USE_TIME,
        AFTER_USE_TIME,
        BEFORE_COLLECT_TIME,
        AFTER_COLLECT_TIME,
        CAN_POINT_EXCHANGE,
        POINT_NOT_ENOUGH,
        COUPON_CANNOT_GET_POINT_INFO,
        PRE_LOAD,
        UNQUALIFIED,
        UNKNOWN,
    }
    /**
     * Mutable staging area for a model. Fields left unset keep Java's defaults (null, 0 or false),
     * except those the constructor below sets.
     */
    public static final class CyteRoModelBuilder {
        /**
         * Fixed at the empty string and cannot be assigned, so every built model starts with an
         * empty remark.
         */
        public final String remark = "";
        public String couponId;
        public int type;
        public long totalCount;
        public BigDecimal discountPrice;
        public String code;
        public String alternateCode;
        public long createdAt;
        public TorlanixDate startDate;
        public TorlanixDate endDate;
        public TorlanixDate collectStart;
        public TorlanixDate collectEnd;
        public String title;
        public String subtitle;
        public String imageUrl;
        public boolean isAvailableInStore;
        public boolean isExchangeable;
        public boolean isDownloadable;
        public boolean isOffline;
        public boolean isOnline;
        public BigDecimal maxDiscountLimit;
        public BigDecimal minSpend;
        public Integer weight;
        public String ownerName;
        public String brandName;
        public String discountTypeDef;
        public double discountPercent;
        public double ratio;
        public String pageUrl;
        public long pointCost;
        public String typeLabel;
        public String storeGroup;
        @Nullable
        public Integer exchangeLocationId;
        public boolean exchangeLocation;
        public CouponVerifyType scheduleRule;
        public List<CouponMemberTier> memberTierLevels;
        public String barcode;
        public Long extraId;
        public String bannerUrl;
        public String thumbnailUrl;
        @Nullable
        public String description;
        public boolean isPreLoad;
        public boolean isFreeShipping;
        public int sortOrder;
        public int maxUsePerUser;
        public boolean isHidden;
        @NonNull
        public List<String> excludedProductIds;
        public int stock;
        public boolean isShowInList;
        public int quota;
        public boolean hasNormalCoupon;
        public boolean isLegacy;
        public boolean isEnabled;
        public CyteRoStatus scalarFields;
        public CouponStatusHelper.ExchangeChannelType couponState;
        public boolean offerBySystem;
        public String cyteRoCustomInfo;
        public String crmShopMemberCardName;
        public int useAfterDay;
        public int useDurationDay;
        public int salePageId;
        public String useRules;
        public int memberTierLevel;
        public String shippingProfileTypeDefDesc;
        public String cyteRoCustomId;
        public boolean isOuterRedeemUrl;
        public boolean isRefundCyteRoExchangePoint;
        public boolean isAssignLocationDispatched;
        public boolean isHasMemberCollectionTag;
        /**
         * The member coupon's own code (CyteRoMemberListMapper); not copied into the model.
         */
        public String key;
        public CyteRoModelBuilder() {
            this.isEnabled = false;
            this.discountPrice = BigDecimal.ZERO;
            this.maxDiscountLimit = BigDecimal.ZERO;
            this.minSpend = BigDecimal.ZERO;
            this.quota = 0;
            this.excludedProductIds = Collections.emptyList();
            this.isHidden = false;
        }
        /**
         * Each call makes a new model from the builder's current values, so one builder can build
         * several models.
         */
        public CyteRoModel build() {
            return new CyteRoModel(this);
        }
    }
    /**
     * The flag assignments at the top give the mutable fields a starting value. Each one is then
     * overwritten from the builder below, so the model keeps the builder's values.
     */
    public CyteRoModel(CyteRoModelBuilder builder) {
        this.amount = 0;
        this.remark = "";
        this.isShowInList = false;
        this.isExchangable = false;
        this.isDownloadable = false;
        this.isPreLoad = false;
        this.isHidden = false;
        boolean isEnabled = builder.isEnabled;
        this.couponId = builder.couponId;
        this.type = builder.type;
        this.discountPrice = builder.discountPrice;
        this.code = builder.code;
        this.startDate = builder.startDate;
        this.endDate = builder.endDate;
        this.collectStart = builder.collectStart;
        this.collectEnd = builder.collectEnd;
        this.totalCount = builder.totalCount;
        this.title = builder.title;
        this.subtitle = builder.subtitle;
        this.imageUrl = builder.imageUrl;
        this.stock = builder.stock;
        this.maxDiscountLimit = builder.maxDiscountLimit;
        this.alternateCode = builder.alternateCode;
        this.createdAt = builder.createdAt;
        this.isHasNormalCoupon = builder.hasNormalCoupon;
        this.scalarFields = builder.scalarFields;
        this.minSpend = builder.minSpend;
        this.isAvailableInStore = builder.isAvailableInStore;
        this.isOnline = builder.isOnline;
        this.isOffline = builder.isOffline;
        this.ratio = builder.ratio;
        this.discountPercent = builder.discountPercent;
        this.discountTypeDef = builder.discountTypeDef;
        this.ownerName = builder.ownerName;
        boolean isLegacy = builder.isLegacy;
        this.brandName = builder.brandName;
        this.pageUrl = builder.pageUrl;
        this.pointCost = builder.pointCost;
        // Replaces the 0 set above with the builder's quota.
        this.amount = builder.quota;
        this.remark = builder.remark;
        this.sortOrder = builder.sortOrder;
        this.maxUsePerUser = builder.maxUsePerUser;
        this.storeGroup = builder.storeGroup;
        this.exchangeLocationId = builder.exchangeLocationId;
        this.isExchangeLocation = builder.exchangeLocation;
        this.couponState = builder.couponState;
        // The list references are kept, not copied, so changes to a mutable list on the builder
        // also show in the model; the same holds for memberTierLevels.
        this.excludedProductIds = builder.excludedProductIds;
        this.isFreeShipping = builder.isFreeShipping;
        this.memberTierLevels = builder.memberTierLevels;
        this.weight = builder.weight;
        this.typeLabel = builder.typeLabel;
        this.scheduleRule = builder.scheduleRule;
        this.barcode = builder.barcode;
        this.extraId = builder.extraId;
        this.bannerUrl = builder.bannerUrl;
        this.thumbnailUrl = builder.thumbnailUrl;
        this.isShowInList = builder.isShowInList;
        // The builder's isExchangeable maps to the model's isExchangable.
        this.isExchangable = builder.isExchangeable;
        this.isDownloadable = builder.isDownloadable;
        this.isPreLoad = builder.isPreLoad;
        this.description = builder.description;
        this.isHidden = builder.isHidden;
    }
}
