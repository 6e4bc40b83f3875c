/*
 * Maps a promotion's condition-type and discount-type strings to a display label, and shortens
 * loyalty tier names that are too long. Each predicate compares the strings to enum constant names
 * exactly and case-sensitively, so null or unknown values match nothing.
 */
package app.location;

import android.content.Context;

import java.util.regex.Pattern;

import promotion4.DiscountType;
import promotion4.ConditionType;
import app.promotion.StringRes2;

/** Promotion label helpers. */
public final class PromotionLabels {

    /**
     * Checks run in a fixed order and the first match wins, starting with the CRM tier. Any pair
     * that matches none of them, including nulls, gets the generic promotion label. For example,
     * ("TotalQtyV2", "DiscountPrice") fails the CRM and total-price checks and returns the
     * total-quantity discount label.
     */
    public static String getPromotionLabel(Context context, String promotionType, String discountType) {
        if (PromotionLabels.isCrmTierTotalPriceRate(promotionType, discountType)) {
            return context.getString(StringRes2.banner_flipper_crm_promotion_tag);
        } else if (PromotionLabels.isTotalPriceDiscount(promotionType, discountType)) {
            return context.getString(StringRes2.promotion_type_totalprice_discount);
        } else if (PromotionLabels.isTotalQtyDiscount(promotionType, discountType)) {
            return context.getString(StringRes2.promotion_type_totalqty_discount);
        } else if (PromotionLabels.isReachQtyFixedPrice(promotionType, discountType)) {
            return context.getString(StringRes2.promotion_type_reachqty);
        } else if (PromotionLabels.isTotalPriceFreeGift(promotionType, discountType)) {
            return context.getString(StringRes2.promotion_type_totalprice_freegift);
        } else {
            return context.getString(StringRes2.promotion_type_promotion);
        }
    }

    /**
     * Only FixedPrice counts here. ReachQty paired with any other discount type falls through to
     * the generic label.
     */
    public static boolean isReachQtyFixedPrice(String promotionType, String discountType) {
        return ConditionType.ReachQty.name().equals(promotionType) && DiscountType.FixedPrice.name()
                .equals(discountType);
    }
    public static boolean isTotalPriceDiscount(String promotionType, String discountType) {
        // Groups the TotalPrice and TotalPriceV2 conditions, with either DiscountPrice or
        // DiscountRate, under one label. FreeGift is checked separately.
        return isTotalPriceDiscountPrice(promotionType, discountType)
                || isTotalPriceDiscountRate(promotionType, discountType)
                || isTotalPriceV2DiscountPrice(promotionType, discountType)
                || isTotalPriceV2DiscountRate(promotionType, discountType);
    }

    public static boolean isTotalPriceDiscountPrice(String promotionType, String discountType) {
        return ConditionType.TotalPrice.name().equals(promotionType) && DiscountType.DiscountPrice.name()
                .equals(discountType);
    }

    public static boolean isTotalPriceDiscountRate(String promotionType, String discountType) {
        return ConditionType.TotalPrice.name().equals(promotionType) && DiscountType.DiscountRate.name()
                .equals(discountType);
    }

    public static boolean isTotalPriceFreeGift(String promotionType, String discountType) {
        return ConditionType.TotalPrice.name().equals(promotionType) && DiscountType.FreeGift.name()
                .equals(discountType);
    }

    public static boolean isTotalPriceV2DiscountPrice(String promotionType, String discountType) {
        return ConditionType.TotalPriceV2.name().equals(promotionType) && DiscountType.DiscountPrice.name()
                .equals(discountType);
    }

    public static boolean isTotalPriceV2DiscountRate(String promotionType, String discountType) {
        return ConditionType.TotalPriceV2.name().equals(promotionType) && DiscountType.DiscountRate.name()
                .equals(discountType);
    }

    public static boolean isTotalQtyDiscount(String promotionType, String discountType) {
        // Applies the same grouping to quantity: TotalQty or TotalQtyV2, with either DiscountPrice
        // or DiscountRate.
        return isTotalQtyDiscountPrice(promotionType, discountType)
                || isTotalQtyDiscountRate(promotionType, discountType)
                || isTotalQtyV2DiscountPrice(promotionType, discountType)
                || isTotalQtyV2DiscountRate(promotionType, discountType);
    }

    public static boolean isTotalQtyDiscountPrice(String promotionType, String discountType) {
        return ConditionType.TotalQty.name().equals(promotionType) && DiscountType.DiscountPrice.name()
                .equals(discountType);
    }

    public static boolean isTotalQtyDiscountRate(String promotionType, String discountType) {
        return ConditionType.TotalQty.name().equals(promotionType) && DiscountType.DiscountRate.name()
                .equals(discountType);
    }

    public static boolean isTotalQtyV2DiscountPrice(String promotionType, String discountType) {
        return ConditionType.TotalQtyV2.name().equals(promotionType) && DiscountType.DiscountPrice.name()
                .equals(discountType);
    }

    public static boolean isTotalQtyV2DiscountRate(String promotionType, String discountType) {
        return ConditionType.TotalQtyV2.name().equals(promotionType) && DiscountType.DiscountRate.name()
                .equals(discountType);
    }

    /**
     * Only rate discounts match. A price discount on CrmMemberTierTotalPrice matches nothing here
     * and gets the generic label.
     */
    public static boolean isCrmTierTotalPriceRate(String promotionType, String discountType) {
        return ConditionType.CrmMemberTierTotalPrice.name().equals(promotionType) && DiscountType.DiscountRate.name()
                .equals(discountType);
    }

    /**
     * Names starting with an ASCII letter or digit may be up to 6 characters long, and others up
     * to 4; longer names are replaced by the loyalty string. For example, "Gold" is kept,
     * "Platinum" (8 characters) is replaced, and a 5-character name starting with a non-ASCII
     * letter is replaced. name must be non-null, because matcher and length would throw.
     */
    public static String getLoyaltyLabel(Context context, String name) {
        // The pattern is compiled on every call. Because ".*" does not match line terminators, a
        // name containing a newline never counts as ASCII-led and falls under the 4-character
        // limit.
        Pattern ENG_START_PATTERN = Pattern.compile("^[a-zA-Z0-9]+.*");

        if (ENG_START_PATTERN.matcher(name).matches()) {
            if (name.length() > 6) {
                return context.getString(StringRes2.loyalty);
            } else {
                return name;
            }
        } else if (name.length() > 4) {
            return context.getString(StringRes2.loyalty);
        } else {
            return name;
        }
    }
}
