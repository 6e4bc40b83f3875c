/*
 * createCouponInfo copies a coupon detail into an CyteRoModel builder and takes the use window
 * from the member status when one is given, or from the detail otherwise. It then checks tier and
 * member-collection conditions and hands everything to resolveStatus. resolveStatus dispatches on
 * coupon type: a held coupon is judged by its use window in getStatusByUseTime, whose UNKNOWN
 * result means nothing is held and sends most types on to the collect-window check. The two
 * injected preferences are read only for first-download coupons. The other statics build the
 * channel tag, the store location text and the collect confirmation dialog.
 */
package com.torlanix.module.coupon.service;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.appcompat.app.AlertDialog;

import com.torlanix.data.model.cytero.CyteRoDetail;
import com.torlanix.data.model.cytero.CyteRoMemberCyteRoStatusList;
import com.torlanix.data.model.cytero.IECoupon;
import com.torlanix.data.model.gson.TorlanixDate;
import com.torlanix.data.model.newo2o.LocationListDataList;

import app.coupon4.CouponIds;
import app.coupon4.CouponLayoutResources;
import app.coupon4.CouponStrings;

import app.shophome.CyteRoPreferences;

import io.reactivex.subjects.PublishSubject;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import app.productdisplay.CyteRoType;

import app.startup3.MigrationPreferences;
import app.promotion.StringRes2;

import vallelor.CyteRoModel;
import promotion2.PromotionType;
import membercollection.StringListMatcher;
import app.dialogs.AlertDialogHelper;
import barcode.CouponVerifyType;

/**
 * Turns coupon detail and member status into an CyteRoModel, choosing one display status per
 * coupon from its type, collect window and use window.
 */
public final class CouponStatusHelper {

    /**
     * Shared sentinel meaning no member status. createCouponInfo tests it by reference, so only
     * this exact instance takes the detail-only branch, and any other non-null status, even an
     * empty one, is treated as the member's.
     */
    public static final CyteRoMemberCyteRoStatusList emptyCollectStatus = new CyteRoMemberCyteRoStatusList();
    public final PublishSubject<CouponStatusMarker> collectSubject = PublishSubject.create();
    /**
     * Supplies the app register time, which is compared with the collect window for first-download
     * coupons.
     */
    public final MigrationPreferences timeProvider;
    /**
     * Holds the device flag saying a first-download coupon was already picked up.
     */
    public final CyteRoPreferences preferences;

    public CouponStatusHelper(MigrationPreferences timeProvider, CyteRoPreferences preferences) {
        this.timeProvider = timeProvider;
        this.preferences = preferences;
    }

    public static final class CouponStatusMarker {
    }

    /**
     * typeDef must be non-null, since it is lower-cased without a check, unlike in isFirstDownload
     * and isPointExchange.
     */
    public static boolean isDrawOutOrOpenCardOrBirthday(String typeDef) {
        return typeDef.toLowerCase().equals(PromotionType.DRAW_OUT.getTypeDef()) || typeDef.toLowerCase().equals(PromotionType.OPEN_CARD.getTypeDef()) || typeDef.toLowerCase().equals(PromotionType.BIRTHDAY.getTypeDef());
    }

    public static boolean isOpenCardOrBirthday(String typeDef) {
        return typeDef.toLowerCase().equals(PromotionType.OPEN_CARD.getTypeDef()) || typeDef.toLowerCase().equals(PromotionType.BIRTHDAY.getTypeDef());
    }

    public static CyteRoModel.CyteRoStatus getStatusByCollectTime(long startTime, long endTime, boolean hasLeftCount, Date nowDate, boolean isQualified) {
        // Both window ends are inclusive: with start 1000 and end 2000, a now of 2000 still goes
        // on to the stock and qualification checks, and only 2001 gives AFTER_COLLECT_TIME.
        if (nowDate.getTime() < startTime) {
            return CyteRoModel.CyteRoStatus.BEFORE_COLLECT_TIME;
        } else if (nowDate.getTime() > endTime) {
            return CyteRoModel.CyteRoStatus.AFTER_COLLECT_TIME;
        } else if (hasLeftCount) {
            if (isQualified) {
                return CyteRoModel.CyteRoStatus.AVAILABLE;
            } else {
                return CyteRoModel.CyteRoStatus.UNQUALIFIED;
            }
        } else {
            return CyteRoModel.CyteRoStatus.NO_MORE_COUPONS;
        }
    }

    public static CyteRoModel.CyteRoStatus getStatusByUseTime(long startTime, long endTime, CyteRoMemberCyteRoStatusList memberStatus, Date nowDate) {
        // UNKNOWN here means the member holds no usable coupon, and resolveStatus uses it as the
        // signal to fall back to the collect window.
        if (memberStatus == null || (!memberStatus.HasNormalCoupon)) {
            return CyteRoModel.CyteRoStatus.UNKNOWN;
        }

        // IsUsing wins over the time checks, so a used coupon shows USED even after its use window
        // has passed; inside the inclusive window the result is COLLECTED.
        if (memberStatus.IsUsing) {
            return CyteRoModel.CyteRoStatus.USED;
        } else if (nowDate.getTime() < startTime) {
            return CyteRoModel.CyteRoStatus.BEFORE_USE_TIME;
        } else if (nowDate.getTime() > endTime) {
            return CyteRoModel.CyteRoStatus.AFTER_USE_TIME;
        } else {
            return CyteRoModel.CyteRoStatus.COLLECTED;
        }
    }

    /**
     * 紅利兌換券特例
     */
    @VisibleForTesting
    public static CyteRoModel.CyteRoStatus getPointExchangeStatus(long startTime, long endTime, boolean hasLeftCount, Double pointCost, BigDecimal memberPoint, Date nowDate) {
        // Uses the same inclusive collect window as getStatusByCollectTime, but a coupon in stock
        // is judged by points rather than qualification. A cost of 100.0 against 100 points gives
        // CAN_POINT_EXCHANGE, 99.5 points gives POINT_NOT_ENOUGH, and a null on either side gives
        // COUPON_CANNOT_GET_POINT_INFO.
        if (nowDate.getTime() < startTime) {
            return CyteRoModel.CyteRoStatus.BEFORE_COLLECT_TIME;
        } else if (nowDate.getTime() > endTime) {
            return CyteRoModel.CyteRoStatus.AFTER_COLLECT_TIME;
        } else if (hasLeftCount) {
            if (pointCost != null && memberPoint != null) {
                if (memberPoint.doubleValue() >= pointCost) {
                    return CyteRoModel.CyteRoStatus.CAN_POINT_EXCHANGE;
                } else {
                    return CyteRoModel.CyteRoStatus.POINT_NOT_ENOUGH;
                }
            } else {
                return CyteRoModel.CyteRoStatus.COUPON_CANNOT_GET_POINT_INFO;
            }
        } else {
            return CyteRoModel.CyteRoStatus.NO_MORE_COUPONS;
        }
    }


    /**
     * Tries the type branches in order, so earlier tests shadow later ones. typeDef must be
     * non-null because isOpenCardOrBirthday lower-cases it first. cyteRoType is derived from both
     * typeDef and isOfferBySystem.
     */
    @VisibleForTesting
    public final CyteRoModel.CyteRoStatus resolveStatus(String typeDef, long couponCollectTimeStart, long couponCollectTimeEnd, long couponUseTimeStart, long couponUseTimeEnd, boolean hasLeftCount, CyteRoMemberCyteRoStatusList memberStatus, Date nowDate, String showType, boolean isQualified, boolean isOfferBySystem) {
        CyteRoType cyteRoType = CyteRoType.Companion.fromTypeDef(typeDef, isOfferBySystem);

        // Open-card and birthday coupons are judged only by use window, so one the member does not
        // hold stays UNKNOWN and never reaches the collect-window check.
        if (isOpenCardOrBirthday(typeDef)) {
            CyteRoModel.CyteRoStatus exchangeStatus = getStatusByUseTime(couponUseTimeStart, couponUseTimeEnd, memberStatus, nowDate);
            return exchangeStatus;
        } else if (isDrawOutOrOpenCardOrBirthday(typeDef) || cyteRoType == CyteRoType.Code) {
            CyteRoModel.CyteRoStatus exchangeStatus = getStatusByUseTime(couponUseTimeStart, couponUseTimeEnd, memberStatus, nowDate);
            if (exchangeStatus != CyteRoModel.CyteRoStatus.UNKNOWN) {
                return exchangeStatus;
            } else {
                return getStatusByCollectTime(couponCollectTimeStart, couponCollectTimeEnd, hasLeftCount, nowDate, isQualified);
            }
        } else if (cyteRoType == CyteRoType.OfferBySystem) {
            CyteRoModel.CyteRoStatus exchangeStatus = getStatusByUseTime(couponUseTimeStart, couponUseTimeEnd, memberStatus, nowDate);
            if (exchangeStatus != CyteRoModel.CyteRoStatus.UNKNOWN) {
                return exchangeStatus;
            } else  {
                if (hasLeftCount) {
                    return CyteRoModel.CyteRoStatus.UNQUALIFIED;
                } else{
                    return CyteRoModel.CyteRoStatus.NO_MORE_COUPONS;
                }
            }
        } else if (isPointExchange(typeDef)) {
            // For these two show types the member status is ignored and both point values are
            // passed as null, so a coupon in stock inside the collect window comes out as
            // COUPON_CANNOT_GET_POINT_INFO.
            if ("arg_from_point_exchange".equals(showType) || "arg_from_point_exchange_gift_coupon".equals(showType) ) {
                return getPointExchangeStatus(couponCollectTimeStart, couponCollectTimeEnd, hasLeftCount, null, null, nowDate);
            } else {
                // Like the use-time check, but a held point-exchange coupon counts as exchanged
                CyteRoModel.CyteRoStatus exchangeStatus;
                if (memberStatus != null && memberStatus.HasNormalCoupon) {
                    if (memberStatus.IsUsing) {
                        exchangeStatus = CyteRoModel.CyteRoStatus.USED;
                    } else if (nowDate.getTime() < couponUseTimeStart) {
                        exchangeStatus = CyteRoModel.CyteRoStatus.BEFORE_USE_TIME;
                    } else if (nowDate.getTime() > couponUseTimeEnd) {
                        exchangeStatus = CyteRoModel.CyteRoStatus.AFTER_USE_TIME;
                    } else {
                        exchangeStatus = CyteRoModel.CyteRoStatus.EXCHANGED;
                    }
                } else {
                    exchangeStatus = CyteRoModel.CyteRoStatus.UNKNOWN;
                }
                if (exchangeStatus != CyteRoModel.CyteRoStatus.UNKNOWN) {
                    return exchangeStatus;
                } else {
                    // An unheld point-exchange coupon is judged by the collect window with
                    // qualification forced to true, so tier and member-collection conditions do
                    // not affect it.
                    return getStatusByCollectTime(couponCollectTimeStart, couponCollectTimeEnd, hasLeftCount, nowDate, true);
                }
            }
        } else if (isFirstDownload(typeDef)) {
            CyteRoModel.CyteRoStatus exchangeStatus = getStatusByUseTime(couponUseTimeStart, couponUseTimeEnd, memberStatus, nowDate);
            if (exchangeStatus != CyteRoModel.CyteRoStatus.UNKNOWN) {
                return exchangeStatus;
            } else {
                CyteRoModel.CyteRoStatus testExchangeStatus = getStatusByCollectTime(couponCollectTimeStart, couponCollectTimeEnd, hasLeftCount, nowDate, true);
                // Only an AVAILABLE result is refined further, and only then are the preferences
                // read; any other collect status, such as NO_MORE_COUPONS, is returned as is.
                if (testExchangeStatus == CyteRoModel.CyteRoStatus.AVAILABLE) {
                    boolean isFirstDownloadPicked = preferences.isFirstDownloadPickedUp();
                    // A pickup already recorded on this device blocks collection before the
                    // register time is checked.
                    if (isFirstDownloadPicked) {
                         return CyteRoModel.CyteRoStatus.FIRST_DOWNLOAD_DEVICE_COLLECTED;
                    } else {
                        long appRegisterTime = timeProvider.getAppRegisterTime();
                        // The app must have been registered inside the inclusive collect window:
                        // with a window of 1000 to 2000, a register time of 2000 gives AVAILABLE
                        // and 2500 gives FIRST_DOWNLOAD_NOT_QUALIFIED.
                        if (appRegisterTime >= couponCollectTimeStart && appRegisterTime <= couponCollectTimeEnd) {
                            return CyteRoModel.CyteRoStatus.AVAILABLE;
                        } else {
                            return CyteRoModel.CyteRoStatus.FIRST_DOWNLOAD_NOT_QUALIFIED;
                        }
                    }
                } else {
                    return testExchangeStatus;
                }
            }
        } else {
            return CyteRoModel.CyteRoStatus.UNKNOWN;
        }
    }

    /**
     * detail.StartDateTime, detail.EndDateTime and the chosen use dates must be non-null because
     * their times are read, and the two tier flags must be non-null because they are unboxed. Pass
     * null or emptyCollectStatus when the member has no status.
     */
    public final CyteRoModel createCouponInfo(CyteRoDetail detail, CyteRoMemberCyteRoStatusList cyteroMemberStatus, Date nowDate, String showType, @Nullable String thumbnailUrl, @Nullable String bannerUrl, @NonNull List<String> userMemberCollectionIds) {
        // A null or empty collection list means the coupon is not limited to a member collection.
        boolean isHasMemberCollection = detail.memberCollectionIdList != null && !detail.memberCollectionIdList.isEmpty();
        boolean isMatchMemberCollection = StringListMatcher.containsAnyIgnoreCase(userMemberCollectionIds, detail.memberCollectionIdList);

        CyteRoModel.CyteRoModelBuilder builder = new CyteRoModel.CyteRoModelBuilder();
        builder.offerBySystem = detail.isOfferBySystem;
        builder.couponId = detail.ImgUrl;
        builder.maxUsePerUser = detail.QtyLimit;
        builder.discountPrice = detail.DiscountPrice;
        builder.code = detail.TypeDef;
        builder.startDate = detail.StartDateTime;
        builder.endDate = detail.EndDateTime;
        builder.createdAt = detail.Id;
        builder.title = detail.Name;
        builder.description = detail.Description;
        builder.brandName = detail.ShopName;
        builder.stock = detail.CouponTotalCount;
        builder.maxDiscountLimit = detail.CyteRoMaxDiscountLimit;
        builder.minSpend = detail.CyteRoUsingMinPrice;
        builder.isAvailableInStore = detail.HasCyteRoUsingMinPrice;
        builder.isOnline = detail.IsOnline;
        builder.isOffline = detail.IsOffline;
        builder.ownerName = detail.TicketDisplayText;
        builder.discountTypeDef = detail.DiscountTypeDef;
        builder.discountPercent = detail.DiscountPercent;
        builder.ratio = Double.valueOf(detail.ExchangePointCost);
        builder.couponId = detail.ImgUrl;
        builder.cyteRoCustomInfo = detail.CustomInfo;
        builder.crmShopMemberCardName = detail.CrmShopMemberCardName;
        builder.useAfterDay = detail.UseAfterDay;
        builder.useDurationDay = detail.UseDurationDay;
        builder.storeGroup = detail.UseDurationType;
        builder.salePageId = detail.SalePageId;
        builder.exchangeLocation = detail.IsExchangeLocation;
        builder.useRules = detail.getUseRules();
        builder.memberTierLevel = detail.MemberTierLevel;
        builder.weight = detail.pieceThreshold;
        builder.shippingProfileTypeDefDesc = detail.shippingProfileTypeDefDesc;
        builder.isLegacy = detail.isApplicableForSomeProducts;
        builder.scheduleRule = CouponVerifyType.Companion.fromTypeDef(detail.cyteRoVerificationTypeDef);
        builder.barcode = detail.cyteRoCustomName;
        builder.cyteRoCustomId = detail.cyteRoCustomId;
        builder.bannerUrl = bannerUrl;
        builder.thumbnailUrl = thumbnailUrl;
        builder.isOuterRedeemUrl = detail.isOuterRedeemUrl;
        builder.isDownloadable = detail.isTransferable;
        builder.isRefundCyteRoExchangePoint = detail.isRefundCyteRoExchangePoint;
        builder.isAssignLocationDispatched = detail.isAssignLocationDispatched;
        builder.isHasMemberCollectionTag = isHasMemberCollection;
        builder.pageUrl = detail.memberCollectionDisplayName;

        TorlanixDate endTime;
        TorlanixDate startTime;
        Boolean hasMemberTierLevel;
        Boolean isMatchMemberTierCondition;

        // A real member status decides the use window and the tier flags and fills the member-only
        // fields; pointCost, exchangeLocationId and couponState stay unset in the other branch.
        if((cyteroMemberStatus != null) && (cyteroMemberStatus != emptyCollectStatus)) {
            // For a Relative duration type the use dates come from the member status; for any
            // other value, including null, they come from the detail.
            if("Relative".equals(cyteroMemberStatus.UseDurationType)){
                 endTime = cyteroMemberStatus.UsingEndDateTime;
                 builder.collectStart = endTime;
                 startTime = cyteroMemberStatus.UsingStartDateTime;
                 builder.collectEnd = startTime;
            } else {
                endTime = detail.UsingEndDateTime;
                builder.collectStart = endTime;
                startTime = detail.UsingStartDateTime;
                builder.collectEnd = startTime;
            }

            builder.pointCost = cyteroMemberStatus.CyteRoSlaveId;
            builder.totalCount = cyteroMemberStatus.CyteRoId;
            builder.hasNormalCoupon = cyteroMemberStatus.HasNormalCoupon;
            builder.exchangeLocationId = cyteroMemberStatus.ExchangeLocationId;
            builder.couponState = parseChannelType(cyteroMemberStatus.CyteRoSlaveExchangeChannelType);
             hasMemberTierLevel = cyteroMemberStatus.HasMemberTierLevel;
             isMatchMemberTierCondition = cyteroMemberStatus.IsMatchMemberTierCondition;
            }
        else{
            startTime = detail.UsingStartDateTime;
            endTime = detail.UsingEndDateTime;
            hasMemberTierLevel = detail.HasMemberTierLevel;
            isMatchMemberTierCondition = detail.IsMatchMemberTierCondition;

            builder.collectStart = detail.UsingEndDateTime;
            builder.collectEnd = detail.UsingStartDateTime;
            builder.totalCount = detail.Id;
            builder.hasNormalCoupon = false;
        }
        builder.isFreeShipping = hasMemberTierLevel;

        // A member-tier coupon needs a matching tier to qualify
        boolean isMeetTierCondition = !(hasMemberTierLevel && !isMatchMemberTierCondition);
        // A member-collection coupon needs a matching collection to qualify
        boolean isMeetCollectionCondition = !(isHasMemberCollection && !isMatchMemberCollection);
        // Both conditions must hold. A coupon with a matching tier but an unmatched member
        // collection is still not qualified, which turns an in-stock, in-window collect result
        // into UNQUALIFIED.
        boolean isMeetCondition = isMeetTierCondition && isMeetCollectionCondition;
        // Stock is passed as CouponTotalCount > 0, so a total of 0 reads as no coupons left; the
        // use window passed is the one chosen above.
        builder.scalarFields = resolveStatus(detail.TypeDef, detail.StartDateTime.getTimeLong(), detail.EndDateTime.getTimeLong(), startTime.getTimeLong(), endTime.getTimeLong(), detail.CouponTotalCount > 0, cyteroMemberStatus, nowDate, showType, isMeetCondition, detail.isOfferBySystem);
        return new CyteRoModel(builder);
    }

    /**
     * Shows the coupon name in the inflated layout's message view and attaches the listener only
     * to the positive confirm button. The dialog is returned without being shown.
     */
    public static AlertDialog createCollectDialog(Context context, String couponName, DialogInterface.OnClickListener onClickListener) {
        View collectDialogLayout = LayoutInflater.from(context).inflate(CouponLayoutResources.coupon_collect_dialog, null);

        TextView confirmMsg = (TextView) collectDialogLayout.findViewById(CouponIds.coupon_collect_msg);

        confirmMsg.setText(couponName);

        AlertDialog dialog = AlertDialogHelper.createDialog(context, collectDialogLayout);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(StringRes2.alertdialog_confirm), onClickListener);

        return dialog;
    }


    /**
     * Maps the slave's exchange channel type to Offline or Online; null or any other value is All.
     */
    @NonNull
    public static ExchangeChannelType parseChannelType(@Nullable String type) {
        if (type == null) {
            return ExchangeChannelType.All;
        } else if (type.toLowerCase().equals(ExchangeChannelType.Offline.toString().toLowerCase())) {
            return ExchangeChannelType.Offline;
        }else if (type.toLowerCase().equals(ExchangeChannelType.Online.toString().toLowerCase())) {
            return  ExchangeChannelType.Online;
        }else {
            return ExchangeChannelType.All;
        }
    }

    /**
     * A held coupon with an exchange location is tagged by its location id alone, whatever
     * IsOnline and IsOffline say: an id above 0 gives the offline tag, and a null or non-positive
     * id gives the online tag. Otherwise both flags give the combined tag, one flag gives its own
     * tag, and neither gives an empty string.
     */
    @NonNull
    public static String getCouponTag(@NonNull Context context, @NonNull IECoupon cyteRoModel) {
        boolean isNewO2O = cyteRoModel.isHasNormalCoupon();
        boolean isOnline = cyteRoModel.isOnline();
        boolean isOffline = cyteRoModel.isOffline();
        boolean isExchangeLocation = cyteRoModel.isExchangeLocation();
        Integer locationId = cyteRoModel.getExchangeLocationId();

        //疑似-實體標籤判斷：左此通常會是實體券
        if (isNewO2O && isExchangeLocation) {
            if (locationId != null && locationId > 0) {
                return context.getResources().getString(CouponStrings.coupon_tag_offline);
            } else {
                return context.getResources().getString(CouponStrings.coupon_tag_online);
            }
        }

        //通用線上實體標籤
        if (isOffline && isOnline) {
            return context.getResources().getString(CouponStrings.coupon_tag_offline_and_online);
        } else if (isOnline) {
            return context.getResources().getString(CouponStrings.coupon_tag_online);
        } else if (isOffline){
            return context.getResources().getString(CouponStrings.coupon_tag_offline);
        }

        return "";
    }

    /**
     * Compares the resolved tag with the offline resource string, so a coupon tagged both online
     * and offline does not count as offline here.
     */
    public static boolean isOfflineTag(@NonNull Context context, @NonNull CyteRoModel cyteRoModel){
        String couponTag = getCouponTag(context,cyteRoModel);
        return couponTag.equals(context.getResources().getString(CouponStrings.coupon_tag_offline));
    }

    /**
     * Compares strings as isOfflineTag does, so the combined tag does not count as online either.
     */
    public static boolean isOnlineTag(@NonNull Context context, @NonNull CyteRoModel cyteRoModel){
        String couponTag = getCouponTag(context,cyteRoModel);
        return couponTag.equals(context.getResources().getString(CouponStrings.coupon_tag_online));
    }

    /**
     * Only an offline coupon with a location gets text. The text is the bare name when the outer
     * location code is null or empty, and otherwise both values are formatted into the store
     * string resource. Any other case gives an empty string.
     */
    @NonNull
    public static String getLocationText(@NonNull Context context, @NonNull CyteRoModel cyteRoModel) {
        LocationListDataList location = cyteRoModel.locationList;
        if (cyteRoModel.isOffline && location != null) {
            String locationName = location.getName();
            String outerLocationCode = location.getOuterLocationCode();
            if (outerLocationCode == null || outerLocationCode.isEmpty ()) {
                return locationName;
            } else {
                return context.getString(CouponStrings.coupon_offline_dialog_confirm_use_store, locationName, outerLocationCode);
            }
        }
        return "";
    }

    /**
     * Null-safe, lower-cased comparison with the first-download typeDef; a null type never counts
     * as first-download.
     */
    public static boolean isFirstDownload(String typeDef) {
        return typeDef != null && typeDef.toLowerCase().equals(PromotionType.FIRST_DOWNLOAD.getTypeDef());
    }

    public static boolean isPointExchange(String typeDef) {
        return typeDef != null && typeDef.toLowerCase().equals(PromotionType.POINT_EXCHANGE.getTypeDef());
    }

    /**
     * parseChannelType compares its input with these constant names, so renaming a constant
     * changes which strings map to it.
     */
    public enum ExchangeChannelType {
        All,
        Offline,
        Online
    }
}
