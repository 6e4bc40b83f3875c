/*
 * Describes one shop-category entry, with its category id, sort-order text and maximum count. It
 * is made immutable through the nested Builder, whose build hands itself to a private constructor
 * that copies the three values.
 */
package com.torlanix.data.model.cms;

public class ShopCategories {

    private int MaxCount;
    private String Order;
    private int ShopCategoryId;

    public int getMaxCount() {
        return MaxCount;
    }

    public String getOrder() {
        return Order;
    }

    public int getShopCategoryId() {
        return ShopCategoryId;
    }

    /**
     * Fields left unset on the builder arrive as 0 for the ints and null for Order.
     */
    private ShopCategories(Builder builder) {
        ShopCategoryId = Builder.getShopCategoryId2(builder);
        Order = Builder.getOrder2(builder);
        MaxCount = Builder.getMaxCount3(builder);
    }

    public static final class Builder {
        private int MaxCount;
        private String Order;
        private int ShopCategoryId;

        public Builder() {
        }

        /**
         * Read by the private outer constructor to copy this builder field.
         */
        public static int getMaxCount3(Builder instance) {
            return instance.MaxCount;
        }

        public static String getOrder2(Builder instance) {
            return instance.Order;
        }

        public static int getShopCategoryId2(Builder instance) {
            return instance.ShopCategoryId;
        }

        public Builder MaxCount(int val) {
            MaxCount = val;
            return this;
        }

        public Builder Order(String val) {
            Order = val;
            return this;
        }

        /**
         * Each setter returns the same builder, so calls chain, and a repeated call keeps the last
         * value.
         */
        public Builder ShopCategoryId(int val) {
            ShopCategoryId = val;
            return this;
        }

        public ShopCategories build() {
            return new ShopCategories(this);
        }
    }
}
