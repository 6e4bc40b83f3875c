/*
 * Enumerates six sale states for a product, from Normal to UnableToBuy.
 */
package app.payment2;

public enum ProductSaleStatus {
    Normal(),
    NoStart(),
    SoldOut(),
    UnListing(),
    IsClosed(),
    UnableToBuy();
}
