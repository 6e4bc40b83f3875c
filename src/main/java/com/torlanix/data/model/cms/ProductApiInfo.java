/*
 * Carries the query settings for one product module, including a ProductAEnum type and a list of
 * sale page ids, and is assembled through the nested Builder. build passes the builder to a
 * private constructor, which copies each field through the builder's static accessors, so the
 * built object offers only getters. Values not set on the builder arrive with their defaults.
 */
package com.torlanix.data.model.cms;

import com.torlanix.data.model.cms.attribute.productA.ProductAEnum;

import java.util.List;

public class ProductApiInfo {

    private int mCategory;
    private int mMaxCount;
    private String mOrderBy;
    private String mModuleKey;
    private ProductAEnum mType;
    private List<Integer> mSalePageIds;

    public int getCategory() {
        return mCategory;
    }

    public int getMaxCount() {
        return mMaxCount;
    }

    public String getModuleKey() {
        return mModuleKey;
    }

    public String getOrderBy() {
        return mOrderBy;
    }

    public List<Integer> getSalePageIds() {
        return mSalePageIds;
    }

    public ProductAEnum getType() {
        return mType;
    }

    private ProductApiInfo(Builder builder) {
        mCategory = Builder.getCategory2(builder);
        mMaxCount = Builder.getMaxCount2(builder);
        mOrderBy = Builder.getOrderBy2(builder);
        mModuleKey = Builder.getModuleKey2(builder);
        mType = Builder.getType2(builder);
        mSalePageIds = Builder.getSalePageIds2(builder);
    }

    public static final class Builder {
        /**
         * The ints default to 0, and the strings and the list default to null, until their setters
         * are called.
         */
        private int mCategory;
        private int mMaxCount;
        private String mOrderBy;
        private String mModuleKey;
        /**
         * Defaults to categoryId, so a build with no call to type still yields a non-null type.
         */
        private ProductAEnum mType = ProductAEnum.categoryId;
        private List<Integer> mSalePageIds;

        public Builder() {
        }

        public static int getCategory2(Builder instance) {
            return instance.mCategory;
        }

        public static int getMaxCount2(Builder instance) {
            return instance.mMaxCount;
        }

        public static String getOrderBy2(Builder instance) {
            return instance.mOrderBy;
        }

        public static String getModuleKey2(Builder instance) {
            return instance.mModuleKey;
        }

        public static ProductAEnum getType2(Builder instance) {
            return instance.mType;
        }

        /**
         * Returns the builder's list reference; the constructor stores it as is, so later changes
         * to that list show in the built object.
         */
        public static List getSalePageIds2(Builder instance) {
            return instance.mSalePageIds;
        }

        public ProductApiInfo build() {
            return new ProductApiInfo(this);
        }

        public Builder category(int val) {
            mCategory = val;
            return this;
        }

        public Builder maxCount(int val) {
            mMaxCount = val;
            return this;
        }

        public Builder orderBy(String val) {
            mOrderBy = val;
            return this;
        }

        public Builder moduleKey(String val) {
            mModuleKey = val;
            return this;
        }

        /**
         * Takes the constant's name, not the enum value. valueOf needs an exact, case-sensitive
         * match: "categoryId" works, an unknown name throws IllegalArgumentException and null
         * throws NullPointerException, and in both failing cases the previous type stays in place.
         */
        public Builder type(String val) {
            mType = ProductAEnum.valueOf(val);
            return this;
        }

        public Builder salePageIds(List<Integer> val) {
            mSalePageIds = val;
            return this;
        }
    }

}
