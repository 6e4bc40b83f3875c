package app.cms.product;

import androidx.annotation.Nullable;

import com.torlanix.data.bffmodel.scalar.MetaFieldModel;

import java.math.BigDecimal;
import java.util.List;

/**
 * Mutable holder of product metadata; every field is public and nothing here validates them, so
 * any field may be null, including the boxed Long and Integer values.
 */
public final class ProductMeta {
    public String title;
    public String description;
    public Long timestamp;
    public String code;
    public BigDecimal maxPrice;
    public BigDecimal minPrice;
    public String unit;
    public List<String> tags;
    public Integer count;
    public Integer sortOrder;
    public String type;
    @Nullable
    public MetaFieldModel metaField;
    /**
     * Stages a product's values under their source names before they are copied into a
     * ProductMeta: salePageId to sortOrder, picUrl to unit, price to minPrice, suggestPrice to
     * maxPrice, sellingQty to count, picList to tags, statusDef to description, salePageCode to
     * code, sellingStartDateTime to timestamp and soldOutActionType to type.
     */
    public static final class Builder {
        public Integer salePageId;
        public String picUrl;
        public BigDecimal price;
        public BigDecimal suggestPrice;
        public String title;
        public Integer sellingQty;
        public List<String> picList;
        public String statusDef;
        public String salePageCode;
        public Long sellingStartDateTime;
        public String soldOutActionType;
    }
    /**
     * Has the same fields as the outer class except metaField, so copying between the two drops
     * that value.
     */
    public static final class ProductMetaSnapshot {
        public String title;
        public String description;
        public Long timestamp;
        public String code;
        public BigDecimal maxPrice;
        public BigDecimal minPrice;
        public String unit;
        public List<String> tags;
        public Integer count;
        public Integer sortOrder;
        public String type;
    }
}
