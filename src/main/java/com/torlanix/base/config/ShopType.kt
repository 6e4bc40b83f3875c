/*
 * Lists shop codes: NONE plus the COSMED and FAMILY shops.
 */
package com.torlanix.base.config

/**
 * 店家代號
 */
enum class ShopType {
    NONE,
    COSMED,
    FAMILY;

    companion object
}
