package promotion4;

/**
 * How a promotion condition discounts: a price off, a rate off, a free gift or a fixed price for
 * the bundle. Maps the numeric discount-type code of the promotion APIs to the named types, in the
 * same code scheme as ConditionType; any unmatched code gives Unknown.
 */
public enum DiscountType {

    Unknown(0),
    DiscountPrice(1),
    DiscountRate(2),
    FreeGift(4),
    FixedPrice(8);

    private final int mDiscountType;

    DiscountType(int type) {
        this.mDiscountType = type;
    }

    public static DiscountType from(int discountType) {
        for (DiscountType type : values()) {
            if (type.mDiscountType == discountType) {
                return type;
            }
        }
        return Unknown;
    }

    /**
     * The code of the constant, as from() reads it.
     */
    public int toInt() {
        return mDiscountType;
    }
}
