/*
 * Promotion target types, matched by name, ignoring case, against the detail's target type string
 * in PromoteDetailMapper.
 */
package promote;

public enum PromoteTarget {
    Shop,
    PromotionSalePage,
}
