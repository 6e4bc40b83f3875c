package com.torlanix.data.model.php;

import com.google.gson.annotations.SerializedName;

/**
 * The coupon part of an O2O (PHP API) coupon feed entry. Field names follow the API's snake_case
 * keys; the user_* fields describe the signed-in member's copy and are rewritten in place after a
 * successful take.
 */
public class PhpCouponElement {

    /** How the usage period of a coupon is shown on its detail page. */
    public enum UseRangeDisplayType {
        /** A fixed period: use_start_date to use_end_date. */
        ByCouponStartEndDate,
        /** A period relative to taking, usable at once for use_duration days. */
        ByDurationDateNow,
        /** A period relative to taking, usable from a later day for use_duration days. */
        ByDurationDateNotNow
    }

    /** location_coupon_use_duration_type value of a period counted from the day of taking. */
    private static final String USE_DURATION_TYPE_RELATIVE = "Relative";

    public String name;
    public String kind;
    public String type;
    public int type_id;
    public String description;
    public String remark;
    public String store;

    @SerializedName("is_enabled")
    public boolean isEnabled;

    public int count_limit;
    public int usage_limit;

    public long user_coupon_id;
    public boolean user_take_status;
    public boolean user_usage_status;

    public String use_start_date;
    public String use_end_date;
    public String location_coupon_use_duration_type;
    public int use_after_day;
    public int use_duration;

    public String serial_number_origin_type;
    public String serial_number1;
    public String serial_number2;
    public String serial_number3;
    public String serial_number_barcode_type;

    public PhpCouponElement() {
    }

    /**
     * A relative period with no waiting days is usable now; a relative period with waiting days is
     * usable later; anything else is the fixed start/end period.
     */
    public UseRangeDisplayType getUseRangeDisplayType() {
        if (USE_DURATION_TYPE_RELATIVE.equalsIgnoreCase(location_coupon_use_duration_type)) {
            return use_after_day > 0
                    ? UseRangeDisplayType.ByDurationDateNotNow
                    : UseRangeDisplayType.ByDurationDateNow;
        }
        return UseRangeDisplayType.ByCouponStartEndDate;
    }

    /**
     * The first usable day counted with the day of taking as day 1: waiting use_after_day days
     * makes day use_after_day + 1 the first usable one.
     */
    public int getUseAfterDayIncluded() {
        return use_after_day + 1;
    }
}
