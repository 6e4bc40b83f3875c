package com.torlanix.data.model.cms.attribute.productA;

/**
 * Source type of a CMS product module's list; ProductApiInfo.Builder.type() reads it by constant name.
 */
public enum ProductAEnum {
    categoryId
}
