/*
 * Lists brand codes, with NONE alongside the single FAMILY brand.
 */
package com.torlanix.base.config

/**
 * 品牌代號
 */
enum class BrandType {
    NONE,
    FAMILY;

    companion object
}
