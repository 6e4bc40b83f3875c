/*
 * Caps how many smart tags SalePageSmartTagData keeps from a page.
 */
package com.torlanix.data.model.salepage

const val SALE_PAGE_SMART_TAG_MAX_COUNT = 10
