package com.torlanix.data.model.salepagev2info;

/**
 * How a sale page is addressed: Normal pages by their numeric id, Hidden pages only by their code,
 * and the route kinds ActivityCode (by code) and ProductId (by id).
 */
public enum SalePageKindDef {
    Normal,
    Hidden,
    ActivityCode,
    ProductId;

    /**
     * The kind named by the text, ignoring case; Normal for a missing or unknown text (as the product
     * cards, whose kind defaults to Normal, take it).
     */
    public static SalePageKindDef from(String value) {
        if (value == null) {
            return Normal;
        }
        for (SalePageKindDef kind : values()) {
            if (kind.name().equalsIgnoreCase(value)) {
                return kind;
            }
        }
        return Normal;
    }
}
