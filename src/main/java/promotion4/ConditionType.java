/*
 * Converts between condition types and their integer codes. from maps a code to its type and toInt
 * gives the code back, so from(t.toInt()) returns t for every constant. Codes must match exactly:
 * a combined value such as 3 (1 plus 2) falls to Unknown.
 */
package promotion4;

/**
 * Maps numeric condition codes to named types. Each type has its own code, and any unmatched code,
 * including 0, gives Unknown.
 */
public enum ConditionType {

    Unknown(0),
    ReachQty(4),
    TotalQty(2),
    TotalQtyV2(16),
    TotalPrice(1),
    TotalPriceV2(8),
    CrmMemberTierTotalPrice(32),
    RewardReachPriceWithRatePoint(64),
    RewardReachPriceWithPoint(128);

    /**
     * Repeats the codes as compile-time constants, because switch case labels cannot read the
     * enum's mConditionType field. Each constant must stay equal to the argument of its enum
     * constant.
     */
    private static final int CRM_MEMBERTIER_TOTAL_PRICE = 32;
    private static final int REACH_QTY = 4;
    private static final int TOTAL_QTY = 2;
    private static final int UNKNOWN = 0;
    private static final int TOTAL_QTY_V2 = 16;
    private static final int TOTAL_PRICE = 1;
    private static final int REACH_PRICE_REWARD_POINT = 128;
    private static final int REACH_PRICE_RATE_REWARD_POINT = 64;
    private static final int TOTAL_PRICE_V2 = 8;

    private int mConditionType;

    ConditionType(int type) {
        this.mConditionType = type;
    }

    /**
     * The switch compares against the private constants, which match the enum's own codes.
     */
    public static ConditionType from(int conditionType) {
        switch (conditionType) {
            case REACH_QTY:
                return ReachQty;
            case TOTAL_QTY:
                return TotalQty;
            case TOTAL_QTY_V2:
                return TotalQtyV2;
            case TOTAL_PRICE:
                return TotalPrice;
            case TOTAL_PRICE_V2:
                return TotalPriceV2;
            case CRM_MEMBERTIER_TOTAL_PRICE:
                return CrmMemberTierTotalPrice;
            case REACH_PRICE_RATE_REWARD_POINT:
                return RewardReachPriceWithRatePoint;
            case REACH_PRICE_REWARD_POINT:
                return RewardReachPriceWithPoint;
            default:
                return Unknown;
        }
    }

    /**
     * Returns the code as declared; for example, TotalPriceV2 gives 8.
     */
    public int toInt() {
        return mConditionType;
    }
}
