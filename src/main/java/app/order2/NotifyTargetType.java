/*
 * Lists target type constants and maps a text name to one of them, ignoring case, with Unknown for
 * text that matches none.
 */
package app.order2;

public enum NotifyTargetType {
    ShopSalePageCategory, MallSalePageCategory, NotificationCenter, SalePage, QuestionList,
    TradesOrderList, ShopHome, MallHome, Custom, LocationList, Coupon, CouponList, Article, Video,
    /**
     * Deprecated constants remain in values(), so from still returns them when their name is
     * given.
     */
    Album, @Deprecated TradesOrderDetail, TradesOrderDetailV2, Invoice, InvoiceV2,
    CyteRo, GiftCyteRo, FreeShippingCyteRo,
    MyCyteRo, MyGiftCyteRo, MyFreeShippingCyteRo,
    CyteRoList, GiftCyteRoList, FreeShippingCyteRoList,
    HotSaleWeekly, HotSaleDaily, Search, ArticleList, VideoList, AlbumList,
    Promotion, PromotionList, Activity, LocationRewardPoint, MyCouponList,
    MemberProfile, LoyaltyPoint, RegularOrder, FullUrl, CmsCustomPage,
    CmsHiddenPage, PromotionEngine, PartialPickupList, PartialPickupHistory, MGOInvitingFriends,
    EVoucher, SubscriptionOrder, CyteRoCustomList, MyCyteRoCustom, CyteRoCustom, AllCyteRo,
    Stamp, @Deprecated ThirdPartyAuth, LinePayConfirm, LinePayCancel, JKOPay, ICashPay, BoCPay,
    ThirdPartyPayConfirm, ThirdPartyPayCancel, MyCyteRoGiftTab, MyCyteRoStoreTab, PayChannelReturn,
    Login,
    HomePage, Shop, ShortUrl, SearchResult, VideoCategory, AlbumCategory, ArticleCategory,
    ActivityList, ActivityDetail, PromotionEngineDetail, HiddenPageDetail, ThirdPartyPaymentPage,
    ScanUrlCallback, FsEvent, FsEventList, StoreDetail, AppForm, LineOAMessage,
    StoreLandingTopHtml, StoreLandingAllHtml,
    /**
     * from returns Unknown for null or unmatched text, and the text "unknown" also matches it
     * directly.
     */
    Unknown;

    /**
     * Scans values() in declaration order and compares each name with equalsIgnoreCase, so
     * "salepage" and "SALEPAGE" both give SalePage; null input skips the scan.
     */
    public static NotifyTargetType from(String type) {
        try {
            if (type != null) {
                for (NotifyTargetType value : values()) {
                    if (value.name().equalsIgnoreCase(type)) {
                        return value;
                    }
                }
            }
        } catch (IllegalArgumentException e) {
            // do nothing
        }
        return Unknown;
    }
}
