package app.image;

/**
 * The two kinds of shop: a mall or a single shop.
 */
public enum ShopKind {
    Mall,
    Shop
}
