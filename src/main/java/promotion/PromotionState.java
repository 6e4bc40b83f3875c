package promotion;

/**
 * Promotion badge of a category in the sidebar: whether the category has discount promotions,
 * free-gift promotions, both, or none. The constant's name is stored as the badge text.
 */
public enum PromotionState {
    None,
    Promotion,
    FreeGift,
    PromotionAndFreeGift
}
