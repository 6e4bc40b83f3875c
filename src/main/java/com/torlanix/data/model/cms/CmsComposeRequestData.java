/*
 * Holds a shop id and a list of shop-category entries, filled through the nested Builder: set
 * values on it, then call build, whose private constructor copies each value across.
 */
package com.torlanix.data.model.cms;

import java.util.List;

public class CmsComposeRequestData {

    private List<ShopCategories> ShopCategories;
    /**
     * Never set on the builder, it stays 0 in the built object.
     */
    private int ShopId;

    public List<com.torlanix.data.model.cms.ShopCategories> getShopCategories() {
        return ShopCategories;
    }

    /**
     * The only constructor; it reads the builder through its static accessors and keeps the list
     * reference as given, without copying it.
     */
    private CmsComposeRequestData(Builder builder) {
        ShopId = Builder.getShopId(builder);
        ShopCategories = Builder.getShopCategories2(builder);
    }

    public static final class Builder {
        private List<com.torlanix.data.model.cms.ShopCategories> ShopCategories;
        private int ShopId;

        public Builder() {
        }

        public static List getShopCategories2(CmsComposeRequestData.Builder instance) {
            return instance.ShopCategories;
        }

        public static int getShopId(CmsComposeRequestData.Builder instance) {
            return instance.ShopId;
        }

        public Builder ShopCategories(List<com.torlanix.data.model.cms.ShopCategories> val) {
            ShopCategories = val;
            return this;
        }

        public Builder ShopId(int val) {
            ShopId = val;
            return this;
        }

        public CmsComposeRequestData build() {
            return new CmsComposeRequestData(this);
        }
    }
}
